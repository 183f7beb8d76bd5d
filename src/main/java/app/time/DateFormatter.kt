package app.time

import android.content.Context
import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date helpers of the app. Stored dates are strings in "yyyy/MM/dd HH:mm:ss"; reminder times are
 * epoch milliseconds.
 */
object DateFormatter {

    /**
     * The current moment in pattern, or null when the pattern is invalid.
     */
    @JvmStatic
    fun formatCurrentDate(pattern: String): String? = format(Date(), pattern)

    /**
     * The current moment in pattern, as [formatCurrentDate].
     */
    @JvmStatic
    fun format(pattern: String): String? = formatCurrentDate(pattern)

    /**
     * date in pattern, or null when the pattern is invalid.
     */
    fun format(date: Date, pattern: String): String? =
        runCatching { SimpleDateFormat(pattern, Locale.getDefault()).format(date) }.getOrNull()

    /**
     * date in pattern; with followClockSetting, "HH:mm" becomes "hh:mm a" when the device uses the
     * 12-hour clock.
     */
    fun format(date: Date, context: Context, pattern: String, followClockSetting: Boolean): String {
        val finalPattern =
            if (followClockSetting && !android.text.format.DateFormat.is24HourFormat(context))
                pattern.replace("HH:mm", "hh:mm a")
            else pattern
        return SimpleDateFormat(finalPattern, Locale.getDefault()).format(date)
    }

    /**
     * date as the system writes it, with DateUtils flags (e.g. 2 shows the weekday, 4 the year);
     * relative gives "in 2 hours, 14:00" style text.
     */
    fun format(date: Date, context: Context, relative: Boolean, flags: Int): String =
        if (relative)
            DateUtils.getRelativeDateTimeString(
                context, date.time, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, flags
            ).toString()
        else
            DateUtils.formatDateTime(
                context, date.time, flags or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
            )

    /**
     * text read with pattern, or null when it does not match.
     */
    fun parse(text: String, pattern: String): Date? =
        try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)
        } catch (e: ParseException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }

    fun fromMillis(timeMillis: Long): Date = Date(timeMillis)

    fun toDate(timeMillis: Long): Date = Date(timeMillis)

    @JvmName("millisToDate")
    fun Long.toDate(): Date = Date(this)

    /** A stored date text ("yyyy/MM/dd HH:mm:ss") as a date, or null when it does not parse. */
    fun toDate(stored: String): Date? = parse(stored, "yyyy/MM/dd HH:mm:ss")

    /** The date and time in the device's short formats, e.g. "17.12.2026 15:20". */
    fun format(date: Date, context: Context): String =
        android.text.format.DateFormat.getDateFormat(context).format(date) + " " +
            android.text.format.DateFormat.getTimeFormat(context).format(date)
}
