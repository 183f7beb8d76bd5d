/*
 * Passes the given list of task ids to the repository's reorderTasks call.
 */
package com.gv.notes.tasks.ui


internal class TaskBatchDeleter(private val viewModel: TasksViewModel, private val tasks: List<Long>) {

    suspend operator fun invoke() {
        viewModel.repository.reorderTasks(tasks)
    }
}
