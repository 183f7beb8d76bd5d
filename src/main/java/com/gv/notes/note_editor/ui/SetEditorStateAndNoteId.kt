package com.gv.notes.note_editor.ui

import action.EditorAction
import androidx.lifecycle.SavedStateHandle

data class SetEditorStateAndNoteId(val savedStateHandle: SavedStateHandle,
                                   val isEditor: Boolean, val noteId: Long?): EditorAction() {
    override suspend fun reduce(state: EditorState): EditorState {
        // Stored in the saved state handle so both values survive process recreation.
        savedStateHandle["noteId"] = noteId
        savedStateHandle["isEditor"] = isEditor
        return state.copy(isEditor = isEditor, noteId = noteId)
    }
}
