package com.gv.notes.tasks.data

import B2.m_2
import B5.a_2
import P4.E_2
import P4.N_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.ScopedDependencyResolver
import logging.Logger2
import r0.c_2
import reminders.RescheduleRemindersAction

class ResetTasksAlarmReceiver
    : BroadcastReceiver()
    , a_2 {

    // The dependencies for this class.
    val lazyDependency
        by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedDependencyResolver(this, 20))

    override fun a(): m_2 = c_2.b0()

    override fun onReceive(context: Context, intent: Intent) {
        runCatching {
            // Alarms do not survive a reboot, and a clock change shifts when they fire, so
            // reminders are rescheduled only for these two actions. Any other broadcast is
            // ignored.
            if (intent.action == "android.intent.action.BOOT_COMPLETED"

                || intent.action == "android.intent.action.TIME_SET"
            ) {

                E_2.B(
                    N_2.c,
                    RescheduleRemindersAction(context, this, null)
                )
            }
        }.onFailure {
            Logger2.d("errorForBugReport")
        }
    }

}
