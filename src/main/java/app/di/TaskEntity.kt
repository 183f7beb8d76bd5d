package app.di

import com.gv.notes.tasks.data.database.Task

/** A task of a backup file, as shown in the restore preview and imported from it. */
data class TaskEntity(
    override val id: Long,
    override val text: String,
    val creationDate: String,
    val modDate: String,
    val isFinished: Boolean,
    val reminders: List<Task.Reminder>,
    val priority: Long
) : ListEntry() {
    override val title: String get() = ""
}
