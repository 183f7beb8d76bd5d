package app.ellatro

import kotlinx.coroutines.CoroutineScope

import java.util.HashSet

/** Обработка выделенных заметок по нажатию во фрагменте корзины. */
class DeleteNotesAndRefreshJob(
    val ids: HashSet<Long>,
    val viewModel: EllaTroViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Empty ids skip the repository; this job calls removeNotesByIds, not deleteNotesByIds.
        if (ids.isEmpty()) return
        viewModel.repository.removeNotesByIds(ids)
    }
}
