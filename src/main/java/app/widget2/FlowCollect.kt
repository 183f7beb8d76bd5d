@file:JvmName("FlowCollect")

package app.widget2

import uievent.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Launches in scope the collection of flow; each value goes to block. */
fun <T> launchCollect(flow: Flow<T>, scope: CoroutineScope, block: suspend (T) -> Unit): Job =
    scope.launch { flow.collect { block(it) } }

/** Launches in scope the collection of a color flow into the preview's text color. */
fun launchCollect(flow: Flow<Int>, scope: CoroutineScope, updater: TextColorUpdater): Job =
    scope.launch { flow.collect { updater(it) } }

/** Launches in scope the collection of a color flow into the preview's background color. */
fun launchCollect(flow: Flow<Int>, scope: CoroutineScope, updater: BackgroundColorUpdater): Job =
    scope.launch { flow.collect { updater(it) } }

/** Launches in scope the collection of a padding flow into the preview's padding. */
fun launchCollect(flow: Flow<Int>, scope: CoroutineScope, updater: PaddingUpdater): Job =
    scope.launch { flow.collect { updater(it) } }

/** Launches in scope the collection of the screen's events. */
fun launchCollect(flow: Flow<UiEvent>, scope: CoroutineScope, collector: TagEventCollector): Job =
    scope.launch { flow.collect { collector(it) } }
