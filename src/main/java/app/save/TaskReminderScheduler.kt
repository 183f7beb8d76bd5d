/*
 * Schedules and cancels exact alarms for a task's reminders, each delivered as a broadcast to
 * TasksAlarmReceiver, and records in the "TasksReminders" preferences which task ids and reminder
 * ids have alarms. Scheduling and cancelling both use the reminder id as the PendingIntent request
 * code, so cancelling finds what scheduling created. syncReminders compares a reminder list with a
 * baseline, cancels the affected alarms, waits, then schedules the enabled ones again.
 * TaskReminderScheduler exposes the same three functions with the list as an ordinary argument.
 */
package app.save

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import androidx.core.content.edit
import device.DeviceUtils
import com.gv.notes.tasks.data.TasksAlarmReceiver
import com.gv.notes.tasks.data.database.Task
import kotlinx.coroutines.delay

/**
 * When exact alarms are not allowed on API 31+, nothing is scheduled and the preference sets are
 * left untouched.
 */
fun List<Task.Reminder>.scheduleReminders(context: Context, taskId: Long) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager? ?: return
    // Check exact alarm permission on API 31+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
        // Do nothing if permission is missing.
    } else {
        forEach { task: Task.Reminder ->
            val alarmReceiverIntent = Intent(context, TasksAlarmReceiver::class.java)
                .putExtra("taskId", taskId)
                .putExtra("reminderId", task.id)

            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // The reminder id is the request code, so each reminder gets its own PendingIntent;
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing one, and setting it again
            // replaces that reminder's earlier alarm.
            val alarmReceiverPendingIntent =
                PendingIntent.getBroadcast(context, task.id, alarmReceiverIntent, flags)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Fires at the wall-clock time in dateTimeMillis and wakes the device, also while
                // it is idle.
                AlarmManagerCompat.setExactAndAllowWhileIdle(
                    alarmManager,
                    AlarmManager.RTC_WAKEUP,
                    task.dateTimeMillis,
                    alarmReceiverPendingIntent,
                )
            } else {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    task.dateTimeMillis,
                    alarmReceiverPendingIntent,
                )
            }
        }
        // Bookkeeping runs once, after all alarms are set, using every reminder id of the list.
        val preferences = DeviceUtils.getPreferences(context, "TasksReminders")
        // Passing true commits synchronously, so the sets are written before this function
        // returns.
        preferences.edit(true) {
            val tasksWithReminders: Set<String> = preferences.getStringSet("task_ids_with_reminders", emptySet()) ?: emptySet()
            // The set returned by getStringSet is copied before changing it; e.g. stored {"7"}
            // with taskId 9 becomes {"7","9"}, and an id already present leaves it unchanged.
            val newTasksWithReminders: MutableSet<String> = tasksWithReminders.toMutableSet()
            newTasksWithReminders.add(taskId.toString())
            putStringSet("task_ids_with_reminders", newTasksWithReminders)
            val reminderIds: Set<String> = preferences.getStringSet("task_reminder_ids", emptySet()) ?: emptySet()
            val newReminderIds: MutableSet<String> = reminderIds.toMutableSet()
            newReminderIds.addAll(this@scheduleReminders.map { it.id.toString() })
            putStringSet("task_reminder_ids", newReminderIds)
        }
    }
}

suspend fun syncReminders(reminders: List<Task.Reminder>, defaultReminderList: List<Task.Reminder>, context: Context, taskId: Long,) {
    if (reminders == defaultReminderList) {
        return
    }
    val baseReminderIds = defaultReminderList.map { it.id }.toMutableList()
    val currentReminderIds = reminders.map { it.id }.toMutableList()
    // E.g. baseline ids [1,2] and current ids [2,3]: this gives [2] and the next line gives [1];
    // both, plus any disabled current reminders, are cancelled.
    val remindersToRemove = reminders.filter { baseReminderIds.contains(it.id) }
    val remindersToAdd = defaultReminderList.filter { !currentReminderIds.contains(it.id) }
    val remindersToDisable = reminders.filter { !it.isEnabled }
    val remindersWithAlarmsToCancel = remindersToRemove + remindersToAdd + remindersToDisable
    remindersWithAlarmsToCancel.cancelReminders(context, taskId)
    if (reminders.isNotEmpty()) {
        if (remindersWithAlarmsToCancel.isNotEmpty()) {
            // Suspends 1.5 s between cancelling and rescheduling, and only when something was
            // cancelled.
            delay(1500)
        }
        // Disabled reminders stay cancelled; enabled ones are scheduled again under their reminder
        // ids.
        val remindersToSchedule = reminders.filter { it.isEnabled }
        remindersToSchedule.scheduleReminders(context, taskId)
    }
}


fun List<Task.Reminder>.cancelReminders(context: Context, taskId: Long) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
    forEach { reminder ->
        val flags1 =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_NO_CREATE
        // PendingIntent matching ignores extras, so this bare intent with the reminder id as
        // request code matches the one scheduleReminders made.
        val alarmReceiverPendingIntent = PendingIntent.getBroadcast(
            context,
            reminder.id,
            Intent(context, TasksAlarmReceiver::class.java),
            flags1
        )
        alarmReceiverPendingIntent?.let { alarmManager.cancel(it) }
    }

    val preferences = DeviceUtils.getPreferences(context, "TasksReminders")

    // Runs even for an empty list, which still drops taskId from the task set.
    preferences.edit(true) {
        val tasksWithReminders: Set<String> = preferences.getStringSet("task_ids_with_reminders", emptySet()) ?: emptySet()
        // Entries that don't parse as a Long are kept; e.g. {"7","9"} with taskId 9 gives {"7"}.
        val newTasksWithReminders = tasksWithReminders.filterNot { it.toLongOrNull() == taskId}.toSet()

        val reminderIds: Set<String> = preferences.getStringSet("task_reminder_ids", emptySet()) ?: emptySet()
        val reminderIdsToInt = this@cancelReminders.map { it.id }
        // Stored ids are compared as Ints; e.g. {"3","4"} with cancelled ids [4] leaves {"3"}, and
        // non-numeric entries are kept.
        val newReminderIds = reminderIds.filterNot { reminderIdsToInt.contains(it.toIntOrNull()) }.toSet()

        putStringSet("task_ids_with_reminders", newTasksWithReminders)
        putStringSet("task_reminder_ids", newReminderIds)
    }
}

/**
 * The functions above, called with the reminders as the first argument.
 */
object TaskReminderScheduler {
    fun scheduleReminders(reminders: List<Task.Reminder>, context: Context, taskId: Long) =
        reminders.scheduleReminders(context, taskId)

    fun cancelReminders(reminders: List<Task.Reminder>, context: Context, taskId: Long) =
        reminders.cancelReminders(context, taskId)

    suspend fun syncReminders(
        reminders: List<Task.Reminder>,
        defaultReminderList: List<Task.Reminder>,
        context: Context,
        taskId: Long,
    ) = app.save.syncReminders(reminders, defaultReminderList, context, taskId)
}
