/*
 * Routes a row button click to the adapter's edit callback in mode 0, or to its delete callback in
 * any other mode, and does nothing while that callback is null.
 */
package com.gv.notes.tasks.ui.task_reminders

import android.view.View
import com.gv.notes.tasks.data.database.Task

class ReminderItemClickListener(
    val adapter: ReminderAdapter,
    val reminder: Task.Reminder,
    val mode: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> adapter.onEditClick?.invoke(reminder)
            else -> adapter.onDeleteClick?.invoke(reminder)
        }
    }
}
