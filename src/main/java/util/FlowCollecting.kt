package util

import flows.collectWithLifecycle

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/** Collects the flow while [owner] is at least started (flows.collectWithLifecycle). */
fun <T> Flow<T>.collectWithLifecycleOf(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    collectWithLifecycle(owner, action = action)
}
