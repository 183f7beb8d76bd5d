/*
 * Returns the repository's latest id plus 2, so a latest id of 7 yields 9.
 */
package com.gv.notes.note_editor.ui

class NextNoteIdCoroutine(
    private val owner: FetchInitialState
) {

    suspend fun invoke(): Long {
        return this.owner.editorRepository.getLatestId() + 2
    }
}
