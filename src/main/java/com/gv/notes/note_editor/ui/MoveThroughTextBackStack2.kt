package com.gv.notes.note_editor.ui

import androidx.lifecycle.SavedStateHandle
import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.notes.data.TextSpan
import app.notes.dao.BlockType
import app.editor.coroutines.BackStackRepository
import action.EditorAction

internal data class MoveThroughTextBackStack2(
    private val savedStateHandle: SavedStateHandle,
    private val editorRepository: BackStackRepository,
    private val isMovingUp: Boolean,
) : EditorAction() {
    // loads the neighbouring item of the text back stack
    override suspend fun reduce(
        state: EditorState
    ): EditorState {
        val backStackIndex = state.noteText.backStackIndex

        // Up from 3 gives 2, up from 0 stays 0, down from 3 gives 4; there is no upper bound, and
        // an index with no item leaves the text unchanged.
        val newIndex =
            if (isMovingUp && backStackIndex > 0) backStackIndex - 1
            // stop at 0 if we are at the first element
            else if (isMovingUp && backStackIndex <= 0) 0L
            else backStackIndex + 1
        val previousItem =
            editorRepository.findItem(
                state.sessionId,
                BlockType.TEXT,
                newIndex,
            )

        // if not found => the current text, spans and cursor position stay
        val newCursorPositionPrevious = previousItem?.cursorPosition
            ?: if (previousItem?.text != null) null else state.noteText.cursorPosition

        // A found item with text but no cursor position gives a null cursor; with no item, the
        // current cursor is kept.
        val previousState = NoteText.create(
                previousItem?.text ?: state.noteText.text,
                previousItem?.spans?.filterIsInstance<TextSpan>() ?: state.noteText.spans,
            newCursorPositionPrevious,
            previousItem?.id ?: state.noteText.backStackId,
                previousItem?.index ?: backStackIndex,
            )

        // Holds the index actually shown, so the old index stays when no item was found.
        savedStateHandle["textBackStackIndex"] = previousState.backStackIndex

        // Moving up to a lower index marks the current item for deletion, and moving onto an existing item
        // unmarks it, so undo then redo keeps that item.
        val backStackItemsToDelete = if (isMovingUp && newIndex != backStackIndex) {
            // the current item is marked for deletion
            state.textBackStackItemsToDelete + state.noteText.backStackId
        } else if (previousItem != null){
            state.textBackStackItemsToDelete - previousItem.id
        } else {
            state.textBackStackItemsToDelete
        }

        return state.copy(
            noteText = previousState,
            textBackStackItemsToDelete = backStackItemsToDelete,
        )
    }

    /**
     * Reports the name "MoveThroughTextBackStack", not the class name.
     */
    override fun toString(): String =
        "MoveThroughTextBackStack(savedStateHandle=$savedStateHandle, editorRepository=$editorRepository, isMovingUp=$isMovingUp)"
}
