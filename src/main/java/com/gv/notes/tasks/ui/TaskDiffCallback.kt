package com.gv.notes.tasks.ui

import androidx.recyclerview.widget.DiffUtil
import com.gv.notes.tasks.data.database.Task

/**
 * Rows are matched by task id and rebound when any field differs.
 */
class TaskDiffCallback : DiffUtil.ItemCallback<Task>() {
    override fun areItemsTheSame(oldItem: Task, newItem: Task): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Task, newItem: Task): Boolean = oldItem == newItem
}
