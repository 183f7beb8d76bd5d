/*
 * Editor event carrying a task, which may be null.
 */
package app.editor2

import com.gv.notes.tasks.data.database.Task

data class FetchState(val task: Task?): EditorEvent
