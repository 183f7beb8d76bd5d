/*
 * Reduces a title edit into a new EditorState. The title gets the next back stack id and an index
 * one higher than before, that index is saved in the handle under titleBackStackIndex, and pending
 * title items to delete are cleared.
 */
package com.gv.notes.note_editor.ui

import action.EditorAction
import androidx.lifecycle.SavedStateHandle
import app.editor.coroutines.NoteTitle

data class UpdateNoteTitle(val savedStateHandle: SavedStateHandle, val text: String,
                           val cursorPosition: Int?) : EditorAction() {
    override suspend fun reduce(state: EditorState): EditorState {
        val backStackId = state.backStackItemId + 1L
        val newNoteTitle = NoteTitle(text, cursorPosition, backStackId,
            state.noteTitle.backStackIndex + 1)
        savedStateHandle["titleBackStackIndex"] = newNoteTitle.backStackIndex
        return state.copy(noteTitle = newNoteTitle, backStackItemId = backStackId,
            titleBackStackItemsToDelete = emptyList())
    }
}
