package dates

import android.content.Context
import android.text.format.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the notes store them ("yyyy/MM/dd HH:mm:ss") and as the lists show them.
 */
object DateFormatter {
    private const val STORED_PATTERN = "yyyy/MM/dd HH:mm:ss"

    /** The stored text as a date, or null when it does not parse. */
    fun toDate(stored: String): Date? = try {
        SimpleDateFormat(STORED_PATTERN, Locale.US).parse(stored)
    } catch (e: ParseException) {
        null
    }

    /** The date and time in the device's short formats, e.g. "17.12.2026 15:20". */
    fun format(date: Date, context: Context): String =
        DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date)
}
