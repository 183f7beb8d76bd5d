package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /**
     * The current time in the given pattern (e.g. "yyyy/MM/dd HH:mm:ss"), or null when the
     * pattern cannot be used.
     */
    @JvmStatic
    fun format(pattern: String): String? =
        runCatching { SimpleDateFormat(pattern, Locale.getDefault()).format(Date()) }.getOrNull()
}
