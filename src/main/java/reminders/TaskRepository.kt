/*
 * Wraps a TaskDao so callers work with tasks by id. Each edit reads the stored task, copies it
 * with the changed fields and writes it back through upsert, so fields that are not named stay as
 * they are. Ids with no stored task are skipped without error. New rows get the current time,
 * formatted as text, for any date the caller leaves out. Search goes through a Room flow that runs
 * again whenever the Tasks table changes.
 */
package reminders

import app.di.TaskEntity
import app.tasks.dao.TaskDao
import app.tasks.dao.TaskQueryCallable
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.gv.notes.tasks.data.database.Task
import app.time.DateFormatter
import kotlinx.coroutines.flow.Flow

class TaskRepository(private val dao: TaskDao) {
    /**
     * The DAO, for the sorted list queries.
     */
    val tasksDao: TaskDao get() = dao

    /**
     * Tasks whose text matches the LIKE pattern.
     */
    fun searchTasks(query: String): Flow<List<Task>> = dao.search(query)

    suspend fun insertTask(
        id: Long? = null,
        text: String,
        creationDate: String? = null,
        modDate: String? = null,
        isPinned: Boolean = false,
        isFinished: Boolean = false,
        reminders: List<Task.Reminder>,
        priority: Long = 0L,
    ): Long {
       // A missing date becomes the current time, or an empty string if the formatter gives null.
       // The result is whatever dao.insert returns for the new row.
       return dao.insert(
            Task(
                // One past the highest stored id, or 0 when the table is empty
                id = id ?: dao.getMaxId()?.plus(1) ?: 0L,
                text = text,
                creationDate = creationDate ?: DateFormatter.formatCurrentDate("yyyy/MM/dd HH:mm:ss") ?: "",
                modDate = modDate ?: DateFormatter.formatCurrentDate("yyyy/MM/dd HH:mm:ss") ?: "",
                isPinned = isPinned,
                isFinished= isFinished,
                reminders = reminders,
                priority = priority
            )
        )
    }

    suspend fun deleteTasks(tasksToDelete: List<Long>) {
        // Each id costs one read before its delete, so a list of n ids makes n lookups.
        tasksToDelete.forEach { id ->
            getTaskById(id)?.let { task ->
                dao.delete(task)
            }
        }
    }

    suspend fun updateTitleAndTags(id: Long, text: String, reminders: List<Task.Reminder>) {
        getTaskById(id)?.let { task ->
            if(task.text != text || task.reminders != reminders) {
                dao.upsert(
                    task.copy(
                        text = text,
                        modDate = DateFormatter.formatCurrentDate("yyyy/MM/dd HH:mm:ss") ?: "",
                        reminders = reminders
                    ))
            }
        }
    }

    suspend fun insertTasks(taskEntities: ArrayList<TaskEntity>) {
        // No id is passed, so each entity gets the current max id plus one, in list order.
        // isPinned always takes its default of false.
        taskEntities.forEach { taskEntity ->
            insertTask(
                text = taskEntity.text,
                creationDate = taskEntity.creationDate,
                modDate = taskEntity.modDate,
                isFinished = taskEntity.isFinished,
                reminders = taskEntity.reminders,
                priority = taskEntity.priority
            )
        }
    }
    /**
     * The list position becomes the priority. For example, [7, 3] gives task 7 priority 0 and task
     * 3 priority 1, and only tasks whose priority differs are written.
     */
    suspend fun reorderTasks(tasksToReorder: List<Long>) {
        // An id that has no task is skipped
        tasksToReorder.forEachIndexed { index, id ->
            getTaskById(id)?.let { task ->
                if(task.priority != index.toLong()) dao.upsert(task.copy(priority = index.toLong()))
            }
        }
    }
    /**
     * An id with no task is skipped.
     */
    suspend fun setTasksPinned(tasksToEdit: HashSet<Long>, pinned: Boolean) {
        tasksToEdit.forEach { id ->
            getTaskById(id)?.let { task ->
                dao.upsert(task.copy(isPinned = pinned))
            }
        }
    }

    suspend fun getTaskById(id: Long): Task? {
        return dao.getTaskById(id)
    }
    suspend fun updateReminderState(id: Long,isFinished: Boolean) {
        // Every reminder on the task is disabled, whether isFinished is true or false.
        getTaskById(id)?.let { task ->
            dao.upsert(
                task.copy(
                    isFinished = isFinished,
                    reminders=task.reminders.map { it.copy(isEnabled = false) }
                )
            )
        }
    }
    suspend fun replaceReminder(id: Long, reminder: Task.Reminder) {
        getTaskById(id)?.let { task ->
            val updatedReminders = buildList<Task.Reminder> {
                addAll(task.reminders)
                // The task must already hold a reminder with this id. The match is replaced at its
                // own index, so the order of the list is kept.
                val index = indexOfFirst { it.id == reminder.id }
                set(index, reminder)
            }
            dao.upsert(
                task.copy(reminders = updatedReminders)
            )
        }
    }

    suspend fun removeReminders(id: Long, reminderId: Int) {
        getTaskById(id)?.let { task ->
            val updatedReminders = buildList<Task.Reminder> {
                addAll(task.reminders)
                // Every reminder with a matching id is dropped. The task is still upserted when
                // nothing matched.
                removeAll { it.id == reminderId }
            }
            dao.upsert(
                task.copy(reminders = updatedReminders)
            )
        }
    }
}

/**
 * Tasks whose text matches the LIKE pattern, pinned first; emits again whenever the Tasks table
 * changes (query kind 9 keeps its bound statement for the reruns).
 */
@Suppress("UNCHECKED_CAST")
private fun TaskDao.search(pattern: String): Flow<List<Task>> {
    // The single argument slot is bound to the pattern exactly as given, so any % or _ wildcards
    // must come from the caller.
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM Tasks WHERE text LIKE ? ORDER BY isPinned DESC", 1)
    statement.bindString(1, pattern)
    // Passing "Tasks" as the observed table name is what makes the flow run the query again after
    // writes to that table.
    return CoroutinesRoom.createFlow(db, false, arrayOf("Tasks"), TaskQueryCallable(this, statement, 9)) as Flow<List<Task>>
}
