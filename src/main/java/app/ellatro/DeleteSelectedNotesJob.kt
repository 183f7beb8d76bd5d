/*
 * Deletes the given note ids through the repository's deleteNotesPermanently, and returns without
 * calling it when the set is empty.
 */
package app.ellatro

import kotlinx.coroutines.CoroutineScope

import java.util.HashSet

/** Удаление выделенных заметок из [EllaTroViewModel.deleteNotes]. */
class DeleteSelectedNotesJob(
    val selectedIds: HashSet<Long>,
    val viewModel: EllaTroViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (selectedIds.isEmpty()) return
        viewModel.repository.deleteNotesPermanently(selectedIds)
    }
}
