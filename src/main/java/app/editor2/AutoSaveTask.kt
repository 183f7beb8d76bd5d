/*
 * Syncs the reminders, compared with the saved ones, for the new task id.
 */
package app.editor2

import app.save.TaskReminderScheduler

suspend fun TaskEditorController.autoSaveTask(newTaskId: Long) {
    TaskReminderScheduler.syncReminders(reminders, savedReminders, app, newTaskId)
}
