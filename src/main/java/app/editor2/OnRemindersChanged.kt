/*
 * Editor event carrying the complete new reminder list for the editor.
 */
package app.editor2

import com.gv.notes.tasks.data.database.Task

data class OnRemindersChanged(val reminders: List<Task.Reminder>): EditorEvent
