package logging

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The app's event holder: snackbar messages, events for the main screen, the signals between the
 * notes and tasks screens, and the activity's running flag.
 */
object Logger2 {
    /** Message keys ("restoreCompleted", "errorForBugReport", ...) or texts for the snackbar. */
    private val messageChannel = Channel<String>(Channel.UNLIMITED)
    val messages = messageChannel.receiveAsFlow()

    /** Events for MainFragment (ObserveEvents). */
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    val activityRunning = MutableStateFlow(false)

    /** Clicks on the main screen's overlay buttons, per tab. */
    val notesClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val tasksClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Whether the main screen's overlay buttons show. */
    val isOverlayVisible = MutableStateFlow(false)

    /** True while notes are selected: the FAB hides and the floating action mode shows. */
    val fabVisibility = MutableStateFlow(false)

    /** Each emission selects every note of the visible list: the overlay's notes click. */
    val notesSelection get() = notesClicks

    /** Emits true when pinned states changed, so open lists redraw their cards. */
    val pinnedState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Set while the hidden notes are unlocked; cleared when the user leaves them. */
    val valreVanFlag = MutableStateFlow(false)

    /** A task changed outside the task list (e.g. a reminder fired), so the list rebinds. */
    val taskUpdates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The tasks style changed in the settings. */
    val styleUpdates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Sent once stored spans are found under the old TextSpan package. */
    val spanPackageChanged = Channel<Unit>(Channel.CONFLATED)

    /** Posts a message for the snackbar. */
    @JvmStatic
    fun d(message: String) {
        messageChannel.trySend(message)
    }
}
