package logging

import android.util.Log

/**
 * The app's log: messages of background work, failed actions and error reports go to logcat
 * under one tag.
 */
object Logger2 {
    private const val TAG = "Notes"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }
}
