package app.time

import io.ktor.util.date.GMTDate as DateTime
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay as DayOfWeek
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

val GMT: TimeZone = TimeZone.getTimeZone("GMT")

fun fromMillis(timeMillis: Long?): DateTime {
    // Fields are read in GMT. A null time leaves the calendar at the current moment.
    val c: Calendar = Calendar.getInstance(GMT, Locale.ROOT)
    if (timeMillis != null)
        c.timeInMillis = timeMillis
    // Calendar.MONTH counts from zero and indexes Month.entries directly. In GMT both offsets are
    // zero, so millis equals timeInMillis.
    return c.run { DateTime (
            seconds = get(Calendar.SECOND),
            minutes = get(Calendar.MINUTE),
            hours = get(Calendar.HOUR_OF_DAY),
            // Calendar counts weekdays from Sunday; shift so that Monday comes first
            dayOfWeek = DayOfWeek.entries[(get(Calendar.DAY_OF_WEEK) + 5) % 7],
            dayOfMonth = get(Calendar.DAY_OF_MONTH),
            dayOfYear = get(Calendar.DAY_OF_YEAR),
            month = Month.entries[get(Calendar.MONTH)],
            year = get(Calendar.YEAR),
            timestamp = timeInMillis + get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)
    ) }
}
