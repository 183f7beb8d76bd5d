package com.gv.notes.note_editor.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Shows the note text again after the text size changed, so the span icons take the new size.
 */
class TextSizeChangedBlock(private val fragment: NoteEditorFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showNoteText(fragment.currentNote)
    }
}
