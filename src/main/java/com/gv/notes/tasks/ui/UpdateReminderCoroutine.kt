/*
 * Stores the new checked state for the task, then cancels the task's current reminders for either
 * value of isChecked.
 */
package com.gv.notes.tasks.ui

import com.gv.notes.tasks.data.database.Task
import app.save.cancelReminders

suspend fun updateReminder(viewModel: TasksViewModel, task: Task, isChecked: Boolean) {
    viewModel.repository.updateReminderState(task.id, isChecked)

    task.reminders.cancelReminders(
        viewModel.app,
        task.id
    )
}
