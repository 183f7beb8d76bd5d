package app.tasks.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.notes.dao.NoteEditorBackStackInsertAdapter
import app.notes.dao.NoteEditorBackStackUpdateAdapter
import com.gv.notes.tasks.data.database.Task
import kotlinx.coroutines.flow.Flow
import notes.model.SortingType
import reminders.ReminderConverter

/**
 * Room DAO for the Tasks table. The adapters and the converter are shared with the query and
 * write callables; [TaskDao_Impl] runs the operations.
 */
abstract class TaskDao(db: RoomDatabase) {
    @JvmField
    val database: RoomDatabase = db

    @JvmField
    val converters: ReminderConverter = ReminderConverter()

    // The shared adapters pick the Tasks statements with variant 2.
    @JvmField
    val insertionAdapterOfTask: NoteEditorBackStackInsertAdapter = NoteEditorBackStackInsertAdapter(db, this, 2)

    @JvmField
    val __updateAdapterOfTask: NoteEditorBackStackUpdateAdapter = NoteEditorBackStackUpdateAdapter(db, this, 2)

    @JvmField
    val __deletionAdapterOfTask: EntityDeletionOrUpdateAdapter<Task> = object : EntityDeletionOrUpdateAdapter<Task>(db) {
        override fun createQuery(): String = "DELETE FROM `Tasks` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: Task) {
            statement.bindLong(1, entity.id)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val __upsertionAdapterOfTask: EntityUpsertionAdapter<Task> = EntityUpsertionAdapter(
        insertionAdapterOfTask as androidx.room.EntityInsertionAdapter<Task>,
        __updateAdapterOfTask as EntityDeletionOrUpdateAdapter<Task>
    )

    /** The database the queries run on, as the repositories name it. */
    val db: RoomDatabase get() = database

    abstract suspend fun insert(task: Task): Long

    abstract suspend fun upsert(task: Task)

    abstract suspend fun delete(task: Task)

    abstract suspend fun getTaskById(id: Long): Task?

    abstract suspend fun getMaxId(): Long?

    /**
     * All tasks in the given order, pinned first; emits again whenever the Tasks table changes.
     */
    abstract fun getAll(sortingType: SortingType): Flow<List<Task>>
}
