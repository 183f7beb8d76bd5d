/*
 * Handles a fired reminder alarm. It reads the task and reminder ids from the intent and posts a
 * high-priority notification showing the task text. It then updates the stored reminder. A
 * repeating reminder with repeats left is replaced by its next occurrence and scheduled again, and
 * the method returns. Otherwise the reminder is removed, the ResetTasksAlarmReceiver component may
 * be disabled, and both ids are dropped from the TasksReminders preference sets.
 */
package reminders

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.gv.notes.R
import com.gv.notes.tasks.data.ResetTasksAlarmReceiver
import com.gv.notes.tasks.data.TasksAlarmReceiver
import kotlin.random.Random
import app.save.scheduleReminders
import device.DeviceUtils

class ShowReminderNotification(
    private val appContext: Context,
    private val intent: Intent,
    private val receiver: TasksAlarmReceiver
) {

    suspend operator fun invoke() {
        val sharedPreferences = DeviceUtils.getPreferences(appContext, "TasksReminders")
        // The bundled drawable is used when no icon resource id is stored.
        val notificationIconResId = sharedPreferences.getInt("taskReminderNotificationIconResId", R.drawable.ic_drawer_task_reminders_white)

        // The task id is read from "taskId" and then from "id". -1 marks a missing extra, so with
        // neither present nothing happens.
        val id = intent.getLongExtra("taskId", -1L).takeIf { it != -1L } ?: intent.getLongExtra("id", -1L).takeIf { it != -1L } ?: return
        val reminderId = intent.getIntExtra("reminderId", -1).takeIf { it != -1 } ?: return
        // A missing reminder id or task ends the method before any notification or bookkeeping.
        val task = receiver.dependency.getTaskById(id) ?: return

        // A failure while building or posting the notification is swallowed, so the reminder
        // bookkeeping below still runs.
        runCatching {
            val notificationText = task.text
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from API 26 and must be created before posting to
                // taskRemindersChannel.
                TasksAlarmReceiver.createNotificationChannels(appContext)
            }
            // FLAG_IMMUTABLE is added only from API 23.
            val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Tapping opens the app's launch activity. If the package manager or launch intent is
            // null, the notification gets no content intent.
            val contentIntent = appContext.packageManager
                ?.getLaunchIntentForPackage(appContext.packageName)
                ?.let { launchIntent -> PendingIntent.getActivity(appContext, 0, launchIntent, pendingIntentFlags) }
            val notification = NotificationCompat.Builder(appContext, "taskRemindersChannel")
                .setSmallIcon(notificationIconResId)
                .setContentTitle(notificationText)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setLights(Color.GREEN, 300, 100)
                .setShowWhen(false)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build()
            // Without POST_NOTIFICATIONS granted, the notification is built but not posted.
            if (ContextCompat.checkSelfPermission(appContext, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                // A random id keeps successive reminder notifications from replacing one another.
                NotificationManagerCompat.from(appContext).notify(Random.nextInt(), notification)
            }
        }

        // If the task no longer holds this reminder, nothing else changes.
        val reminder = task.reminders.firstOrNull { reminder -> reminder.id == reminderId } ?: return
        val repeatNumber = reminder.repeatNumber
        val isRepeating = reminder.isRepeating
        // Only counts from 1 to Int.MAX_VALUE - 1 are decremented, so a count of Int.MAX_VALUE
        // carries over unchanged.
        val decrementRepeats = isRepeating && repeatNumber in 1..<Int.MAX_VALUE

        val repository = receiver.dependency

        // Non-repeating reminders and repeating ones with a count of 1 or less are deleted after
        // this firing.
        if (isRepeating.not() || repeatNumber <= 1) {
            repository.removeReminders(id, reminderId)
        } else {
            // Example: dateTimeMillis 1000, interval 600 and repeatNumber 3 give an enabled
            // reminder at 1600 with repeatNumber 2.
            val newReminder = reminder.copy(isEnabled = true, dateTimeMillis = reminder.dateTimeMillis + reminder.repeatIntervalMillis, repeatNumber = if (decrementRepeats) repeatNumber - 1 else repeatNumber)
            repository.replaceReminder(id, newReminder)
            val reminders = listOf(newReminder)
            reminders.scheduleReminders(appContext, id)
            // The next occurrence is recorded again, so the cleanup below is for removed ones only.
            return
        }

        // Disable ResetTasksAlarmReceiver once at most one preference entry is left
        if (sharedPreferences.all.size <= 1) {
            runCatching {
                val componentName = ComponentName(appContext, ResetTasksAlarmReceiver::class.java)
                appContext.packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
            }
        }

        val defaultSharedPreferencesSet = emptySet<String>()
        val tasksCopyInSharedPreferences = sharedPreferences.getStringSet("task_ids_with_reminders", defaultSharedPreferencesSet) ?: defaultSharedPreferencesSet
        // New sets are built rather than altering those getStringSet returned, which
        // SharedPreferences says must not be modified.
        val tasksCopyInSharedPreferencesRemovedReceiver = buildSet { addAll(tasksCopyInSharedPreferences); remove(id.toString()) }
        val remindersCopyInSharedPreferences = sharedPreferences.getStringSet("task_reminder_ids", defaultSharedPreferencesSet) ?: defaultSharedPreferencesSet
        val remindersCopyInSharedPreferencesRemovedReceiver = buildSet { addAll(remindersCopyInSharedPreferences); remove(reminderId.toString()) }

        // commit = true writes both sets synchronously before returning.
        sharedPreferences.edit(commit = true) {
            putStringSet("task_ids_with_reminders", tasksCopyInSharedPreferencesRemovedReceiver)
            putStringSet("task_reminder_ids", remindersCopyInSharedPreferencesRemovedReceiver)
        }
    }
}
