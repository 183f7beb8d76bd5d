/*
 * Removes notes by id: with notesTrashEnabled off (it defaults to on) they are deleted
 * permanently, otherwise collectNoteIds handles them through the repository, and the view model is
 * told which ids went.
 */
package com.gv.notes.notes.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import notes.model.collectNoteIds
import java.util.HashSet

class EllaTroCoroutine(private val noteIds: HashSet<Long>, private val viewModel: NotesViewModel) {

    suspend fun run(scope: CoroutineScope) {
        if (noteIds.isEmpty()) return

        if (!viewModel.preferences.getBoolean("notesTrashEnabled", true)) {
            viewModel.repository.deleteNotesPermanently(noteIds)
            viewModel.onNotesRemoved(noteIds.toList())
            return
        }

        val repository = viewModel.repository
        val result = collectNoteIds(noteIds, repository)

        // Only a non-empty result is reported to the view model.
        if (result.isNotEmpty()) viewModel.onNotesRemoved(result.toList())
    }
}
