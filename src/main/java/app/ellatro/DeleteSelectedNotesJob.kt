package app.ellatro

import P4.B_2

import java.util.HashSet

/** Удаление выделенных заметок из [EllaTroViewModel.deleteNotes]. */
class DeleteSelectedNotesJob(
    val selectedIds: HashSet<Long>,
    val viewModel: EllaTroViewModel
) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        // An empty selection returns without calling the repository.
        if (selectedIds.isEmpty()) return
        viewModel.repository.deleteNotesByIds(selectedIds)
    }
}
