package com.gv.notes.tasks.ui

import reminders.TaskSelectionKey

/**
 * Does nothing when the selection is empty.
 */
internal class SelectedTasksFinishUpdater(private val selectedTasks: HashSet<TaskSelectionKey>, private val viewModel: TasksViewModel) {

    suspend operator fun invoke() {

        if (selectedTasks.isEmpty()) return

        // False only when every selected key is pinned, so a mixed selection finishes all.
        val shouldFinishTasks = !selectedTasks.all { it.isPinned }

        val tasksIds = selectedTasks.map { it.taskId }.toHashSet()

        viewModel.repository.setTasksCompleted(tasksIds, shouldFinishTasks)
    }
}
