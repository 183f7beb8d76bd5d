/*
 * Decides what leaving the editor does. In editor mode with unsaved changes, autosaveDialogChoice
 * picks saving widgets then closing, closing at once, or sending a dialog event. Otherwise, a note
 * with blank text, no items and a blank title closes at once, and autosaveSetting picks saving
 * then closing, closing, or the dialog. Any other setting value does nothing.
 */
package com.gv.notes.note_editor.ui

import com.gv.notes.MainActivity
import uievent.ShowDialogEvent

class AutosaveDialogCoroutine(
    private val viewModel: NoteEditorViewModel,
) {
    suspend operator fun invoke(){
        val channel = viewModel.eventChannel
        if (viewModel.uiStateFlow.value.isEditor){
            if (viewModel.hasUnsavedChanges()){
                when(viewModel.autosaveDialogChoice.value){
                    "1" -> {
                        viewModel.updateWidgets()
                        // The write is awaited, as saveNoteIfChanged does, so closing can't cancel it.
                        viewModel.pendingWidgetUpdate?.join()
                        viewModel.emitNavigateBack()
                    }
                    "2" -> viewModel.emitNavigateBack()
                    "3" -> channel.send(ShowDialogEvent("tag_show_autosave_dialog"))
                }
            }else{
                // With no unsaved changes there is nothing to save, so the choice setting is not
                // read.
                viewModel.emitNavigateBack()
            }

        }else{
            if (viewModel.getCurrentNote().text.isBlank() && viewModel.getCurrentNote().items.isEmpty() && viewModel.getCurrentTitleState().text.isBlank()){
                viewModel.emitNavigateBack()
            }else when(viewModel.autosaveSetting.value){
                "1" -> {
                    // The save runs before emitNavigateBack, so the note is written before the
                    // screen is asked to close.
                    viewModel.saveNoteIfChanged()
                    MainActivity.wasInitialized = true
                    viewModel.emitNavigateBack()
                }
                "2" -> viewModel.emitNavigateBack()
                "3" -> channel.send(ShowDialogEvent("tag_show_autosave_dialog"))
            }
        }


    }
}
