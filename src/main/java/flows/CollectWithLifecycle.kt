package flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Collects the flow while owner is at least started, restarting when it starts again; the flow
 * runs on context, the action in owner's scope. The returned job cancels the collection.
 */
fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner,
    context: CoroutineContext = EmptyCoroutineContext,
    action: suspend (T) -> Unit,
): Job = owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flowOn(context).collect { action(it) }
    }
}

/** The same, handing each value to collector. */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, context: CoroutineContext, collector: FlowCollector<T>): Job =
    collectWithLifecycle(owner, context) { collector.emit(it) }
