package com.gv.notes.tasks.ui

import com.gv.notes.tasks.data.database.Task

internal class TaskBatchDeleter(private val viewModel: TasksViewModel, private val tasks: ArrayList<Task>) {

    suspend operator fun invoke() {
        // Passes the whole list to reorderTasks in a single repository call.
        viewModel.repository.reorderTasks(tasks)
    }
}
