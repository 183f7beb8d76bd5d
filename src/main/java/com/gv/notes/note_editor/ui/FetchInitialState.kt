/*
 * Editor action whose reduce builds the starting editor state from the saved-state arguments and
 * the note and back-stack repositories.
 */
package com.gv.notes.note_editor.ui

import androidx.lifecycle.SavedStateHandle
import app.editor.coroutines.BackStackRepository
import kotlinx.coroutines.coroutineScope
import action.EditorAction
import notes.model.NoteRepository

/**
 * This function returns an object containing editor data
 * used to refresh UI
 * */
data class FetchInitialState(
    val savedStateHandle: SavedStateHandle,
    val notesRepository: NoteRepository,
    val editorRepository: BackStackRepository
): EditorAction(){
    override suspend fun reduce(editorState: EditorState): EditorState {
        // coroutineScope returns only after every async started inside has finished, and a failure
        // in one cancels the others.
        return coroutineScope {
            InitialStateCoroutine(this@FetchInitialState, editorState).invoke(this)
        }
    }
}
