package broadcast

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide signals between screens.
 */
object AppEvents {

    /**
     * A task changed outside the task list (e.g. a reminder fired), so the list rebinds.
     */
    val taskUpdates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * The tasks style changed in the settings.
     */
    val styleUpdates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
