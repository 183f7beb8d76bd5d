/*
 * Removes notes by id through the repository; an empty set makes no repository call.
 */
package com.gv.notes.notes.ui

import kotlinx.coroutines.CoroutineScope
import java.util.HashSet

class DeleteNotesCoroutine(private val noteIds: HashSet<Long>, private val viewModel: NotesViewModel) {

    suspend fun run(scope: CoroutineScope) {
        if (noteIds.isEmpty()) return

        viewModel.repository.removeNotesByIds(noteIds)
    }
}
