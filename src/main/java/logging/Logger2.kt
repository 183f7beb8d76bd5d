package logging

import android.util.Log
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app's message bus: background work and actions report message keys ("restoreCompleted",
 * "uploadCompleted", "errorForBugReport", ...) or ready texts here; the activity collects
 * [messages] and shows each as a snackbar. Every message also goes to logcat.
 */
object Logger2 {
    private const val TAG = "Notes"

    private val bus = MutableSharedFlow<String>(extraBufferCapacity = 16)

    val messages: SharedFlow<String> get() = bus

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
        bus.tryEmit(message)
    }

    @JvmStatic
    fun log(message: String) = d(message)
}
