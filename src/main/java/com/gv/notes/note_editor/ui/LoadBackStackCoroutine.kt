/*
 * Builds the existing editing session for a note and returns null when there is no note id. If the
 * saved state holds both back-stack indices, the title and text items are looked up at the same
 * time in the given scope and then combined; otherwise the repository loads the whole session.
 */
package com.gv.notes.note_editor.ui

import app.notes.dao.NoteEditorBackStackItem
import app.editor.coroutines.ExistingSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class LoadBackStackCoroutine(
    private val noteId: Int?,
    private val owner: FetchInitialState
) {

    suspend fun invoke(scope: CoroutineScope): ExistingSession? {
        val id: Int = this.noteId ?: return null
        val titleIndex: Long? = this.owner.savedStateHandle.get<Long>("titleBackStackIndex")
        val textIndex: Long? = this.owner.savedStateHandle.get<Long>("textBackStackIndex")
        // Both indices must be present; if only one is saved, both are ignored.
        return if (titleIndex == null || textIndex == null) {
            this.owner.editorRepository.loadExistingSession(id)
        } else {
            val titleDeferred: Deferred<NoteEditorBackStackItem?> = scope.async { RestoreTitleStackCoroutine(owner, id, titleIndex).invoke() }
            val textDeferred: Deferred<NoteEditorBackStackItem?> = scope.async { RestoreTextStackCoroutine(owner, id, textIndex).invoke() }
            ExistingSession(id, titleDeferred.await(), textDeferred.await())
        }
    }
}
