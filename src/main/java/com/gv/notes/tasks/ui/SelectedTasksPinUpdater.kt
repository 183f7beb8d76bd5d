package com.gv.notes.tasks.ui

import reminders.TaskSelectionKey

/**
 * Does nothing when the selection is empty.
 */
internal class SelectedTasksPinUpdater(private val selectedTasks: HashSet<TaskSelectionKey>, private val viewModel: TasksViewModel) {

    suspend operator fun invoke() {

        if (selectedTasks.isEmpty()) return

        // False only when every selected key is pinned, so a mixed selection pins all.
        val shouldPinTasks = !selectedTasks.all { it.isPinned }

        val tasksIds = selectedTasks.map { it.taskId }.toHashSet()

        viewModel.repository.setTasksPinned(tasksIds, shouldPinTasks)
    }
}
