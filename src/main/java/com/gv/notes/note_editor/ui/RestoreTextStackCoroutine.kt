/*
 * Looks up a note's stored TEXT back-stack item at the given index through the repository and
 * returns its nullable result unchanged.
 */
package com.gv.notes.note_editor.ui

import app.notes.dao.BlockType
import app.notes.dao.NoteEditorBackStackItem

class RestoreTextStackCoroutine(
    private val owner: FetchInitialState,
    private val noteId: Int,
    private val textStackIndex: Long
) {

    suspend fun invoke(): NoteEditorBackStackItem? {
        return this.owner.editorRepository.findItem(this.noteId, BlockType.TEXT, this.textStackIndex)
    }
}
