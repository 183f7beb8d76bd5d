/*
 * Task event carrying the tapped task, sent on an item click.
 */
package com.gv.notes.tasks.ui

import com.gv.notes.tasks.data.database.Task

data class OnItemClicked(val item: Task) : TaskEvent
