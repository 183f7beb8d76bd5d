package device

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources

object DeviceUtils {

    /**
     * A device whose smallest screen width is at least 600 dp counts as a tablet.
     */
    fun isTablet(): Boolean =
        Resources.getSystem().configuration.smallestScreenWidthDp >= 600

    /**
     * True while the system runs in night mode.
     */
    fun isDarkMode(): Boolean =
        (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

    /**
     * The app's private preferences file with that name.
     */
    fun getPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * The text shown for a failed cloud or backup call: the error's message, or its class name when
     * it has none.
     */
    fun describeError(error: Throwable?): String =
        error?.message ?: error?.toString() ?: "Unknown error"

    /**
     * The full stack trace of error, as printed by printStackTrace.
     */
    fun stackTraceOf(error: Throwable?): String =
        error?.stackTraceToString() ?: "Unknown error"
}
