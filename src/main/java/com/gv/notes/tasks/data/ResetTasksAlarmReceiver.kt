/*
 * Reschedules task reminders when the device finishes booting or the system clock is changed, and
 * ignores every other broadcast action. The work runs through RescheduleRemindersAction, which
 * receives this receiver along with the context. The receiver resolves its repository from the
 * global Koin instance.
 */
package com.gv.notes.tasks.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.Logger2
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import reminders.RescheduleRemindersAction
import reminders.TaskRepository

class ResetTasksAlarmReceiver
    : BroadcastReceiver()
    , KoinComponent {

    // The dependencies for this class.
    val dependency: TaskRepository by inject()

    // Koin must already be started before this receiver's repository is first read, because
    // GlobalContext.get() throws otherwise.
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onReceive(context: Context, intent: Intent) {
        runCatching {
            if (intent.action == "android.intent.action.BOOT_COMPLETED"

                || intent.action == "android.intent.action.TIME_SET"
            ) {

                // runBlocking stops onReceive from returning until rescheduling has finished. The
                // system may end the process once onReceive returns. The IO dispatcher runs the
                // work off the calling thread while that thread waits.
                runBlocking(Dispatchers.IO) {
                    RescheduleRemindersAction(context, this@ResetTasksAlarmReceiver)()
                }
            }
        }.onFailure {
            // Any exception is swallowed and logged with its full stack trace, so a failed
            // reschedule never crashes the app.
            Logger2.d("errorForBugReport: " + it.stackTraceToString())
        }
    }

}
