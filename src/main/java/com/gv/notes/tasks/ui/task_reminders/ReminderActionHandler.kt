/*
 * Handles a reminder row action for TaskRemindersDF: mode 0 opens the creation dialog to edit the
 * reminder, and any other mode removes it through the view model's actions.
 */
package com.gv.notes.tasks.ui.task_reminders

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.gv.notes.R
import com.gv.notes.tasks.data.database.Task

class ReminderActionHandler(val fragment: TaskRemindersDF, val mode: Int) : (Task.Reminder) -> Unit {
    override fun invoke(reminder: Task.Reminder) {
        when (mode) {
            // The reminder is passed under the key "reminder", which ReminderProvider mode 0 reads
            // back.
            0 -> fragment.findNavController()
                .navigate(
                    R.id.task_reminder_creation_dialog,
                    bundleOf("reminder" to reminder),
                    null
                )
            else ->
                fragment.tasksViewModel.actions.removeReminder(reminder)
        }
    }
}
