package app.ellatro

import P4.B_2

import java.util.HashSet

/** Обработка выделенных заметок по нажатию во фрагменте корзины. */
class DeleteNotesAndRefreshJob(
    val ids: HashSet<Long>,
    val viewModel: EllaTroViewModel
) : suspend (B_2) -> Unit {
    override suspend fun invoke(scope: B_2) {
        // Empty ids skip the repository; this job calls removeNotesByIds, not deleteNotesByIds.
        if (ids.isEmpty()) return
        viewModel.repository.removeNotesByIds(ids)
    }
}
