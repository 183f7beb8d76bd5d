/*
 * Suspends while collecting stateHolder.flow into a CollectorDispatch that holds code 3, this view
 * model and the given scope.
 */
package app.coroutines

import app.notes.flow.CollectorDispatch
import kotlinx.coroutines.CoroutineScope

suspend fun ChatViewModel.emitCollector(scope: CoroutineScope) {
    stateHolder.flow.collect(CollectorDispatch(3, this, scope))
}
