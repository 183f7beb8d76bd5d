package com.gv.notes.note_editor.ui

import kotlinx.coroutines.coroutineScope

class CursorPositionCoroutine(private val fragment: NoteEditorFragment) {
    suspend fun run(position: Int) {
        // This returns only after updateNoteCountLabel and any children it starts have finished.
        coroutineScope { fragment.updateNoteCountLabel(position) }
    }
}
