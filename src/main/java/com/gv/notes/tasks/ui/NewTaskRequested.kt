package com.gv.notes.tasks.ui

/**
 * Task event sent by the add button; the editor opens on a new task.
 */
object NewTaskRequested : TaskEvent
