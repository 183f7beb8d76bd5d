/*
 * Wraps each task list it receives in a loaded state and sends it into the producer channel,
 * suspending until the channel accepts it.
 */
package com.gv.notes.tasks.ui

import com.gv.notes.tasks.data.database.Task
import kotlinx.coroutines.channels.ProducerScope

internal class TaskListCollector(private val tasksFlow: ProducerScope<TasksState>) {

    suspend operator fun invoke(tasks: List<Task>) {
        tasksFlow.send(TasksStateLoaded(tasks))
    }
}
