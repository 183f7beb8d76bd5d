/*
 * Looks up a note's stored TITLE back-stack item at the given index through the repository and
 * returns its nullable result unchanged.
 */
package com.gv.notes.note_editor.ui

import app.notes.dao.BlockType
import app.notes.dao.NoteEditorBackStackItem

class RestoreTitleStackCoroutine(
    private val owner: FetchInitialState,
    private val noteId: Int,
    private val titleStackIndex: Long
) {

    suspend fun invoke(): NoteEditorBackStackItem? {
        return this.owner.editorRepository.findItem(this.noteId, BlockType.TITLE, this.titleStackIndex)
    }
}
