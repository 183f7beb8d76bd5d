package extensions

import flows.collectIn as collectInFlows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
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
): Job = collectInFlows(scope, context, action = action)

/**
 * Collects this flow while owner's lifecycle lasts; a new value cancels the action still running
 * for the previous one.
 */
fun <T> Flow<T>.collectLatestIn(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch { collectLatest(action) }
