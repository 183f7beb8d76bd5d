/*
 * Tells the list adapter when two reminders are the same row (same id) and when that row must be
 * redrawn (full equality).
 */
package com.gv.notes.tasks.ui.task_reminders

import androidx.recyclerview.widget.DiffUtil
import com.gv.notes.tasks.data.database.Task

class ReminderDiffCallback : DiffUtil.ItemCallback<Task.Reminder>() {
    override fun areItemsTheSame(oldItem: Task.Reminder, newItem: Task.Reminder): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Task.Reminder, newItem: Task.Reminder): Boolean {
        return oldItem == newItem
    }
}
