/*
 * Turns alarm broadcasts into reminder notifications and sets up the notification channel those
 * reminders use. onReceive passes every intent, whatever its action, to ShowReminderNotification
 * and blocks until that finishes. The companion's createNotificationChannels builds a channel with
 * default importance, green lights and vibration. On Android P and newer it first creates a group
 * and places the channel in it. Both paths catch all errors and log only a fixed message, without
 * the exception.
 */
package com.gv.notes.tasks.data

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import com.gv.notes.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.Logger2
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import reminders.ShowReminderNotification
import reminders.TaskRepository

class TasksAlarmReceiver
    : BroadcastReceiver(),
    KoinComponent {

    // The dependencies for this class.
    val dependency: TaskRepository by inject()

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onReceive(context: Context, intent: Intent) {
        runCatching {

            // Blocking here keeps onReceive alive until the notification work completes, because
            // the process may be ended after onReceive returns.
            runBlocking(Dispatchers.IO) {
                ShowReminderNotification(context, intent, this@TasksAlarmReceiver)()
            }
        }.onFailure {
            // Only a fixed text is logged here, so the exception and its stack trace are lost.
            Logger2.d("errorForBugReport")
        }
    }


    companion object {

        const val defaultFlag = 0

        private const val GROUP_ID = "taskRemindersGroup"

        fun createNotificationChannels(
            context: Context
        ) {

            // Every step runs inside this single catch. If an earlier call throws, the later steps
            // are skipped; for example, a failure while creating the group means no channel is
            // created.
            runCatching {

                // Get the notification service
                val notificationManager
                        = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Create the notification group
                if (
                    Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.P
                ) {

                    // The group is only created on P and newer. On older versions the channel
                    // stays ungrouped, matching the same version check made before setting the
                    // channel's group.
                    notificationManager.createNotificationChannelGroup(

                        NotificationChannelGroup(
                            GROUP_ID,
                            // Getting the notification group name
                            context.getString(R.string.setting_notification_section_text3)
                        )
                    )
                }

                // When a channel with this ID already exists, Android keeps the existing channel's
                // importance. Changing the importance value here does not affect installs that
                // already have the channel.
                val channel: NotificationChannel = NotificationChannel(
                    "taskRemindersChannel",
                    // The notification channel name
                    context.getString(R.string.setting_notification_medium_importance),
                    NotificationManager.IMPORTANCE_DEFAULT
                )

                // Applying settings
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) channel.group = GROUP_ID
                // Lights, light colour and vibration also apply only when the channel is first
                // created. Later calls with the same ID do not change these settings for users.
                channel.enableLights(true)
                channel.lightColor = Color.GREEN
                channel.enableVibration(true)

                // Applying channel to the notification manager
                notificationManager
                    .createNotificationChannel(channel)


            }.onFailure {
                Logger2.d("errorForBugReport")
            }
        }
    }

}
