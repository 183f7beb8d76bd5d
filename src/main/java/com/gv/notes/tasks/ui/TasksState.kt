package com.gv.notes.tasks.ui

import com.gv.notes.tasks.data.database.Task

/**
 * State of the task list. The plain state is the one before the first load; TasksStateLoaded
 * carries a list read from the database.
 */
open class TasksState(open val tasks: List<Task> = emptyList())

/**
 * The tasks read for the current sort order.
 */
data class TasksStateLoaded(override val tasks: List<Task>) : TasksState(tasks)
