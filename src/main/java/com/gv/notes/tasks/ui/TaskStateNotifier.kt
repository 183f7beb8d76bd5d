package com.gv.notes.tasks.ui

import reminders.TaskSelectionKey

internal class TaskStateNotifier(private val fragment: TasksFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        // Selects every task, one key per task in adapter order. Nothing is selected when there
        // is no tracker or the list is empty.
        for (task in fragment.adapter.currentList) {
            val hasReminders = task.reminders.isNotEmpty()
            val key = TaskSelectionKey(task.isPinned, hasReminders, task.id)
            fragment.selectionTracker?.select(key)
        }
    }
}
