package logging

import event.AppEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The app's event holder: snackbar messages, events for the main screen, the main screen's
 * overlay clicks per tab and the activity's running flag.
 */
object Logger2 {
    /** Message keys or texts, shown by SnackbarMessageHandler while MainActivity runs. */
    private val messageChannel = Channel<String>(Channel.UNLIMITED)
    val messages = messageChannel.receiveAsFlow()

    /** Events for MainFragment (ObserveEvents). */
    val eventFlow = MutableSharedFlow<AppEvent>(extraBufferCapacity = 16)

    val activityRunning = MutableStateFlow(false)

    val notesClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val tasksClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Sent once stored spans are found under the old TextSpan package. */
    val spanPackageChanged = Channel<Unit>(Channel.CONFLATED)

    fun log(message: String) {
        messageChannel.trySend(message)
    }
}
