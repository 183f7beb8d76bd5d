/*
 * Calls syncReminders once per selected task, with an empty list as the first argument and the
 * reminders stored for that task as the second.
 */
package com.gv.notes.tasks.ui

import com.gv.notes.tasks.data.database.Task.Reminder
import app.save.syncReminders
import reminders.TaskSelectionKey

suspend fun rescheduleReminders(
    itemsToReschedule: List<Pair<TaskSelectionKey, List<Reminder>>>,
    viewModel: TasksViewModel
) {
    for ((key, reminders) in itemsToReschedule) {
        syncReminders(
            emptyList(),
            reminders,
            viewModel.app,
            key.taskId
        )
    }
}
