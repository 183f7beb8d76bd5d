/*
 * Passes the current UI state's note id, when not null, to updateNotesByIds as a one-element set.
 */
package com.gv.notes.note_editor.ui

suspend fun NoteEditorViewModel.removeCurrentId() {

    val itemId = uiStateFlow.value.noteId
    itemId?. let { id ->
        val noteRepository = noteRepository
        noteRepository.updateNotesByIds(hashSetOf(*arrayOf(id)))
    }

}
