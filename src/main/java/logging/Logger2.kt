package logging

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app's message bus for failures: a message key such as "errorForBugReport" is posted here
 * and the main screen shows it as a snackbar.
 */
object Logger2 {

    // A buffer, so posting from a receiver or a worker never suspends.
    private val events = MutableSharedFlow<String>(extraBufferCapacity = 64)

    val eventFlow: SharedFlow<String> = events.asSharedFlow()

    /**
     * Posts the message key; when the buffer is full the message is dropped.
     */
    fun d(message: String) {
        events.tryEmit(message)
    }
}
