/*
 * Applies a picker result to the reminder creation dialog. Mode 0 turns an index string into an
 * interval unit and refreshes the repeat options. Any other mode formats a picked millisecond
 * value as yyyy/MM/dd and stores it in dateText and the date label.
 */
package com.gv.notes.tasks.ui.task_reminders

import com.gv.notes.tasks.data.database.Task.Reminder.IntervalUnit
import app.time.DateFormatter

class PickerResultHandler(val fragment: TaskReminderCreationDF, val mode: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (mode) {
            // Chosen interval unit, given as its index
            0 -> {
                val index = arg as String
                // For example, "2" maps to DAY; any string other than "0" to "3" throws
                // IllegalArgumentException.
                fragment.intervalUnit = when (index) {
                    "0" -> IntervalUnit.MINUTE
                    "1" -> IntervalUnit.HOUR
                    "2" -> IntervalUnit.DAY
                    "3" -> IntervalUnit.WEEK
                    else -> throw IllegalArgumentException()
                }
                fragment.updateRepeatOptions()
            }
            // Picked date in milliseconds
            else -> {
                // A null selection throws at the !! below.
                val selection = arg as Long?
                val value = DateFormatter.format(
                    DateFormatter.toDate(selection!!),
                    "yyyy/MM/dd"
                )
                if (value != null) {
                    fragment.apply {
                        dateText = value
                        binding?.tvDate?.text = value
                    }
                }
            }
        }
    }
}
