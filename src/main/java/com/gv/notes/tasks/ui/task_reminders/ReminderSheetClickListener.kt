/*
 * Handles the reminder sheet's buttons. Mode 0 opens the creation dialog without arguments, so
 * ReminderProvider mode 0 finds no reminder there; any other mode closes the sheet.
 */
package com.gv.notes.tasks.ui.task_reminders

import android.view.View
import androidx.navigation.fragment.findNavController
import com.gv.notes.R

class ReminderSheetClickListener(
    val fragment: TaskRemindersDF,
    private val mode: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.findNavController()
                .navigate(R.id.task_reminder_creation_dialog, null, null)
            else -> fragment.dismiss()
        }
    }
}
