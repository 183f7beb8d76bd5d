package com.gv.notes.note_editor.ui

import action.EditorAction
import androidx.lifecycle.SavedStateHandle

/**
 * Action that sets the editor flag together with a possibly null note id.
 */
data class SetEditorStateAndNoteId(val savedStateHandle: SavedStateHandle?,
                                   val isEditor: Boolean, val noteId: Long?): EditorAction(), NoteEditorAction {
    // As an action it only carries the values; HandleEditorEvent reduces it with the handle.
    constructor(isEditor: Boolean, noteId: Long?) : this(null, isEditor, noteId)

    override suspend fun reduce(state: EditorState): EditorState {
        // Stored in the saved state handle so both values survive process recreation.
        savedStateHandle?.set("noteId", noteId)
        savedStateHandle?.set("isEditor", isEditor)
        return state.copy(isEditor = isEditor, noteId = noteId)
    }
}
