/*
 * Supplies the reminder the creation dialog works on. Mode 0 reads one from the fragment
 * arguments. Any other mode returns argumentReminder or, failing that, a new enabled reminder
 * timed at the current moment.
 */
package com.gv.notes.tasks.ui.task_reminders

import android.os.Build
import com.gv.notes.tasks.data.database.Task.Reminder.IntervalUnit
import com.gv.notes.tasks.data.database.Task
import java.util.Calendar

class ReminderProvider(
    val fragment: TaskReminderCreationDF,
    val mode: Int
) : () -> Task.Reminder? {

    override fun invoke(): Task.Reminder? {
        when (mode) {
            // The reminder passed in the fragment arguments, if any
            0 -> {
                val arguments = fragment.arguments ?: return null
                // API 33 added the typed getParcelable overload; older versions use the untyped
                // one.
                return if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("reminder", Task.Reminder::class.java)
                } else {
                    arguments.getParcelable<Task.Reminder>("reminder")
                }
            }
            // The passed reminder, or a new daily one starting now
            else -> {
                // The new reminder has id 0 and uses IntervalUnit.DAY.
                return fragment.argumentReminder
                    ?: Task.Reminder(
                        0,
                        true,
                        Calendar.getInstance().time.time,
                        false,
                        86400000L,
                        Int.MAX_VALUE,
                        IntervalUnit.DAY
                    )
            }
        }
    }
}
