package com.gv.notes.tasks.data

import B2.m_2
import B5.a_2
import P4.E_2
import P4.N_2
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.gv.notes.R
import app.di.ScopedDependencyResolver
import h0.y_2
import logging.Logger2
import r0.c_2
import reminders.ShowReminderNotification

class TasksAlarmReceiver
    : BroadcastReceiver(),
    a_2 {

    // The dependencies for this class.
    val lazyDependency
        by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedDependencyResolver(this, 21))

    override fun a(): m_2 = c_2.b0()

    override fun onReceive(context: Context, intent: Intent) {
        runCatching {

            // Every received alarm shows a reminder notification. The intent is passed on as is,
            // with no check of its action.
            E_2.B(
                N_2.c,
                ShowReminderNotification(context, intent, this, null)
            )
        }.onFailure {
            Logger2.d("errorForBugReport")
        }
    }


    companion object {

        const val defaultFlag = 0

        /**
         * Can be called more than once, because creating a channel that already exists does not
         * reset settings the user changed. Any failure is only logged, so the group or channel may
         * be left uncreated.
         */
        fun createNotificationChannels(
            context: Context
        ) {

            runCatching {

                // Get the notification service
                val notificationManager
                        = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Create the notification group
                if (
                    Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.P
                ) {

                    y_2.h()
                    // The group is created only on Android P and later. On older versions the
                    // channel is still created, just without a group.
                    notificationManager.createNotificationChannelGroup(

                        y_2.d(

                            // Getting the notification group name
                            context.getString(R.string.setting_notification_section_text3)
                        )
                    )
                }

                y_2.s()
                val channel: NotificationChannel = y_2.c(

                    // The notification channel name
                    context.getString(R.string.setting_notification_medium_importance)
                )

                // Applying settings
                y_2.i(channel)
                y_2.t(channel)
                y_2.v(channel)
                y_2.w(channel)

                // Applying channel to the notification manager
                notificationManager
                    .createNotificationChannel(channel)


            }.onFailure {
                Logger2.d("errorForBugReport")
            }
        }
    }

}
