/*
 * Steps the note title one place along its back stack. reduce picks the neighbouring index, loads
 * the session's title item there from the repository, and builds a new NoteTitle from it, falling
 * back to the current title's fields when no item exists. It also updates the set of title back
 * stack ids to delete to match the direction, and stores the resulting index in the saved state
 * handle. reduce needs a non-null repository.
 */
package com.gv.notes.note_editor.ui

import app.editor.coroutines.BackStackRepository
import app.notes.dao.NoteEditorBackStackItem
import app.notes.dao.BlockType
import app.editor.coroutines.NoteTitle
import androidx.lifecycle.SavedStateHandle
import action.EditorAction

/**
 * Action carrying only a direction; HandleEditorEvent reduces it with the handle and repository.
 */
data class MoveThroughTitleBackStack(
    val savedStateHandle: SavedStateHandle?,
    val editorRepository: BackStackRepository?,
    val isMovingUp: Boolean
) : EditorAction(), NoteEditorAction
{
    constructor(isMovingUp: Boolean) : this(null, null, isMovingUp)


    override suspend fun reduce ( state: EditorState ) :EditorState {

        val oldTitleBackStackIndex = state. noteTitle. backStackIndex

        // Moving up decrements but clamps at 0, so 3 becomes 2 and 0 stays 0. Moving down
        // increments with no upper bound, so the lookup below may find no item.
        val newTitleBackStackIndex = when {
            isMovingUp && oldTitleBackStackIndex > 0 -> { oldTitleBackStackIndex - 1 }
            isMovingUp && oldTitleBackStackIndex <= 0 -> { 0L }
            else -> { oldTitleBackStackIndex + 1 }
        }

        val backStackItem: NoteEditorBackStackItem? =
            editorRepository!!.findItem(state.sessionId, BlockType.TITLE, newTitleBackStackIndex)

        // the current cursor is kept only while the title text stays unchanged
        val newTitleCursorPosition = backStackItem?.run { cursorPosition }?:
            state. noteTitle. cursorPosition.takeIf{backStackItem?.text == null}

        // With no item, or an item whose text is null, the current title text is kept.
        val newTitle = backStackItem?.text?:
            state. noteTitle. text

        // Id and index both come from the found item, so the new NoteTitle points at the entry it
        // shows. Without an item, both keep their old values.
        val newTextBackStackId = backStackItem?.run { id }?:
            state. noteTitle. backStackId

        // without an item at the new position the index stays where it was
        val newBackStackIndex = backStackItem?.run { index }?:
            oldTitleBackStackIndex

        val noteTitle = NoteTitle(
            newTitle,
            newTitleCursorPosition,
            newTextBackStackId,
            newBackStackIndex
        )

        // Moving up marks the id of the title being left for deletion. Moving down unmarks the id
        // of the item arrived at, so an entry comes back into use when it is reached again. With
        // no item, the set is unchanged.
        val newBackStackItemsToDelete = state. titleBackStackItemsToDelete. run {

            if ( isMovingUp )
                this + state. noteTitle. backStackId
            else
                backStackItem?. let { it -> this - it .id } ?: this
        }

        // Skipped when the action came from the one-argument constructor, since the handle is then
        // null.
        savedStateHandle?. set(
            key = "titleBackStackIndex",
            value = newBackStackIndex
        )
        return state.copy(
            noteTitle = noteTitle,
            titleBackStackItemsToDelete = newBackStackItemsToDelete,
        )
    }
}
