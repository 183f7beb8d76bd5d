package com.gv.notes.tasks.ui

import app.tasks.dao.TaskDao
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

// The sorted list queries, one per order; each emits again whenever the Tasks table changes.
private fun TaskDao.getTasksByModDateAsc() = getAll(SortOrder.MOD_DATE_ASC)
private fun TaskDao.getTasksByModDateDesc() = getAll(SortOrder.MOD_DATE_DESC)
private fun TaskDao.getTasksByCreationDateAsc() = getAll(SortOrder.CREATION_DATE_ASC)
private fun TaskDao.getTasksByCreationDateDesc() = getAll(SortOrder.CREATION_DATE_DESC)
private fun TaskDao.getTasksByTextAsc() = getAll(SortOrder.TEXT_ASC)
private fun TaskDao.getTasksByTextDesc() = getAll(SortOrder.TEXT_DESC)
private fun TaskDao.getTasksByPriority() = getAll(SortOrder.PRIORITY)
