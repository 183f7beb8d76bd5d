/*
 * Schedules stored reminders again. Task ids are kept as strings under task_ids_with_reminders in
 * the TasksReminders preferences. Each id is parsed, its task is fetched through the receiver's
 * dependency, and that task's reminders are scheduled again.
 */
package reminders

import android.content.Context
import com.gv.notes.tasks.data.ResetTasksAlarmReceiver
import app.save.scheduleReminders
import device.DeviceUtils

class RescheduleRemindersAction(
    private val appContext: Context,
    private val receiver: ResetTasksAlarmReceiver
) {

    suspend operator fun invoke() {
        val sharedPreferences = DeviceUtils.getPreferences(appContext, "TasksReminders")
        val taskIdsWithReminders = sharedPreferences.getStringSet("task_ids_with_reminders", emptySet()) ?: return

        val taskIdsWithRemindersToReschedule = taskIdsWithReminders
            .mapNotNull { id -> id?.toLongOrNull() }

        for (taskId in taskIdsWithRemindersToReschedule) {
            val task = receiver.dependency.getTaskById(taskId)
            // Tasks the repository no longer returns are skipped.
            val reminders = task?.reminders ?: continue
            reminders.scheduleReminders(appContext, taskId)
        }
    }
}
