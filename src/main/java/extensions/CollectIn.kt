package extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Collects this flow in a new coroutine of scope, on context, passing each value to action. The
 * returned job cancels the collection.
 */
fun <T> Flow<T>.collectIn(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    action: suspend (T) -> Unit,
): Job = scope.launch(context) { collect { action(it) } }
