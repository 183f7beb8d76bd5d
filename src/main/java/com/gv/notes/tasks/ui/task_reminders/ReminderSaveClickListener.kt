package com.gv.notes.tasks.ui.task_reminders

import android.view.View
import app.editor2.OnRemindersChanged
import app.time.DateFormatter
import com.gv.notes.databinding.DialogTaskReminderCreationBinding
import com.gv.notes.tasks.data.database.Task
import com.gv.notes.tasks.data.database.Task.Reminder.IntervalUnit
import kotlin.random.Random

/**
 * The dialog's save button: builds the reminder from the fields and puts it into the task open in
 * the editor, replacing the one with the same id. It reaches the database when the task is saved.
 */
class ReminderSaveClickListener(
    val fragment: TaskReminderCreationDF,
    val binding: DialogTaskReminderCreationBinding
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Without a readable date and time nothing is saved and the dialog stays open.
        val dateTimeMillis = DateFormatter.parse(
            fragment.dateText + " " + fragment.timeText,
            "yyyy/MM/dd HH:mm"
        )?.time ?: return

        val isRepeating = binding.cbRepeat.isChecked
        val intervalValue = binding.etIntervalValue.text?.toString()?.toLongOrNull() ?: 1L
        val unitMillis = when (fragment.intervalUnit) {
            IntervalUnit.MINUTE -> 60_000L
            IntervalUnit.HOUR -> 3_600_000L
            IntervalUnit.DAY -> 86_400_000L
            IntervalUnit.WEEK -> 604_800_000L
        }
        // An endless repeat is stored as Int.MAX_VALUE.
        val repeatNumber =
            if (binding.cbInfiniteRepeatNumber.isChecked) Int.MAX_VALUE
            else binding.etRepeatNumber.text?.toString()?.toIntOrNull() ?: 1

        val actions = fragment.viewModel.actions
        val current = actions.reminders
        // The id is the alarm's request code, so a new reminder gets one no other reminder has.
        val id = fragment.argumentReminder?.id ?: generateSequence { Random.nextInt(1, Int.MAX_VALUE) }
            .first { candidate -> current.none { it.id == candidate } }

        val reminder = Task.Reminder(
            id = id,
            isEnabled = true,
            dateTimeMillis = dateTimeMillis,
            isRepeating = isRepeating,
            repeatIntervalMillis = intervalValue * unitMillis,
            repeatNumber = repeatNumber,
            selectedRepeatIntervalUnit = fragment.intervalUnit
        )
        val updated =
            if (current.any { it.id == id }) current.map { if (it.id == id) reminder else it }
            else current + reminder
        actions.sendEvent(OnRemindersChanged(updated))
        fragment.dismiss()
    }
}
