/*
 * Feeds each sort order to SortedTasksLoader with the producer scope. collectLatest cancels a
 * running load when a newer order arrives.
 */
package com.gv.notes.tasks.ui

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

class TasksStateCollector(private val viewModel: TasksViewModel) {
    suspend fun collect(scope: ProducerScope<TasksState>) {
        viewModel.stateFlow.collectLatest(SortedTasksLoader(viewModel, scope)::invoke)
    }
}
