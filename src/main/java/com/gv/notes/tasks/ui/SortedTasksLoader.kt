package com.gv.notes.tasks.ui

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import notes.model.SortingType as SortOrder

internal class SortedTasksLoader(private val viewModel: TasksViewModel, private val tasksFlow: ProducerScope<TasksState>) {

    suspend operator fun invoke(sortingType: SortOrder) {
        val tasksDao = viewModel.repository.tasksDao

        // Unfinished tasks come first and pinned ones lead; the sorting type decides the order after that
        val sortedTasks = when (sortingType.ordinal) {
            0 -> tasksDao.getTasksByModDateAsc()
            1 -> tasksDao.getTasksByModDateDesc()
            2 -> tasksDao.getTasksByCreationDateAsc()
            3 -> tasksDao.getTasksByCreationDateDesc()
            4 -> tasksDao.getTasksByTextAsc()
            5 -> tasksDao.getTasksByTextDesc()
            // Ordinals 6 to 11, and any ordinal above 12, have no query and throw.
            12 -> tasksDao.getTasksByPriority()
            else -> throw IllegalStateException()
        }

        // collectLatest cancels handling of an older list once a newer one arrives.
        sortedTasks.collectLatest(TaskListCollector(tasksFlow)::invoke)
    }
}
