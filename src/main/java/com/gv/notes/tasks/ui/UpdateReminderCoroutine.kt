package com.gv.notes.tasks.ui

import com.gv.notes.tasks.data.database.Task
import app.save.TaskReminderScheduler

/**
 * Stores the new reminder state, then cancels the task's scheduled reminders.
 */
suspend fun updateReminder(viewModel: TasksViewModel, task: Task, isChecked: Boolean) {
    viewModel.repository.updateReminderState(task.id, isChecked)

    TaskReminderScheduler.cancelReminders(
        task.reminders,
        viewModel.app,
        task.id
    )
}
