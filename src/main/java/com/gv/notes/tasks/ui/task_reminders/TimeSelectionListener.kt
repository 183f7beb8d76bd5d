package com.gv.notes.tasks.ui.task_reminders

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import java.util.Locale

/**
 * The time picker's OK button: the picked time becomes timeText ("HH:mm") and the time view.
 */
class TimeSelectionListener(
    val fragment: TaskReminderCreationDF,
    val picker: MaterialTimePicker
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val value = String.format(Locale.ROOT, "%02d:%02d", picker.hour, picker.minute)
        fragment.timeText = value
        fragment.binding?.tvTime?.text = value
    }
}
