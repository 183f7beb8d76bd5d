/*
 * A suspend block over a coroutine scope that it never reads. Ids are deleted in array order, and
 * a delete that throws stops the remaining ones.
 */
package app.sessions.ui

import app.editor.coroutines.BackStackRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Deletes the back stacks of the selected editor sessions.
 */
class DeleteSessionsTask(
    private val sessionIds: IntArray,
    private val viewModel: SessionsViewModel,
) : suspend (CoroutineScope) -> Unit, KoinComponent {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository: BackStackRepository = viewModel.get()
        sessionIds.forEach { repository.deleteSession(it) }
    }
}
