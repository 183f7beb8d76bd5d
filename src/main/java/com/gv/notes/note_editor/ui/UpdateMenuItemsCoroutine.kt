/*
 * Emits a new backStackState list in which only the entry with id 14 changes, getting visibility
 * and an intent for the existing session.
 */
package com.gv.notes.note_editor.ui

import android.content.Intent
import app.editor.coroutines.ExistingSession

class UpdateMenuItemsCoroutine(
    private val viewModel: NoteEditorViewModel,
    private val sessionAvailable: Boolean,
    private val existingSession: ExistingSession?
){
    suspend operator fun invoke(){
        // takeIf leaves dataIntent null when there is no session, while the entry's visibility
        // follows sessionAvailable alone.
        viewModel.backStackState.emit(viewModel.backStackState.value.map {
            // menu item that resumes an existing session
            if (it.id == 14) it.copy(
                isVisible = sessionAvailable,
                dataIntent = Intent().putExtra("existingSession", existingSession)
                    .takeIf { existingSession != null }
            ) else it
        })
    }
}
