package dates

import app.time.DateFormatter

import android.content.Context
import java.util.Date

/** The stored date text ("yyyy/MM/dd HH:mm:ss") as a date, or null when it does not parse. */
fun String.toDate(): Date? = DateFormatter.toDate(this)

/** The date as the lists show it, in the device's short date and time formats. */
fun Date.toDisplayString(context: Context): String = DateFormatter.format(this, context)
