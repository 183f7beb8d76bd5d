/*
 * Moves the given notes into folderId through the repository; a null folderId is passed on as is,
 * and an empty set does nothing.
 */
package com.gv.notes.notes.ui

import kotlinx.coroutines.CoroutineScope
import java.util.HashSet

class MoveNotesCoroutine(private val noteIds: HashSet<Long>, private val viewModel: NotesViewModel, private val folderId: Long?) {

    suspend fun run(scope: CoroutineScope) {
        if (noteIds.isEmpty()) return

        viewModel.repository.moveNotesToFolder(noteIds, folderId)
    }
}
