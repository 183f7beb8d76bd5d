package com.gv.notes.tasks.ui

import reminders.Reminder
import app.save.TaskReminderScheduler
import reminders.TaskSelectionKey

/**
 * Calls syncReminders once per task, with an empty first list and that task's reminders. An empty
 * input list does nothing.
 */
suspend fun rescheduleReminders(
    itemsToReschedule: List<Pair<TaskSelectionKey, List<Reminder>>>,
    viewModel: TasksViewModel
) {
    for ((key, reminders) in itemsToReschedule) {
        TaskReminderScheduler.syncReminders(
            emptyList(),
            reminders,
            viewModel.app,
            key.taskId
        )
    }
}
