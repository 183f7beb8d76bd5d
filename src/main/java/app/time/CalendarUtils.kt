package app.time

import io.ktor.util.date.GMTDate
import io.ktor.util.date.toDate
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

val GMT: TimeZone = TimeZone.getTimeZone("GMT")

fun fromMillis(timeMillis: Long?): GMTDate {
    // Fields are read in GMT. A null time leaves the calendar at the current moment.
    val c: Calendar = Calendar.getInstance(GMT, Locale.ROOT)
    if (timeMillis != null)
        c.timeInMillis = timeMillis
    // Ktor builds the date from the calendar's fields (month and weekday as its enums, Monday
    // first) and adds the zone and DST offsets to the millis; in GMT both are zero.
    return c.toDate(null)
}
