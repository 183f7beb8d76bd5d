/*
 * Implements the tasks DAO on Room's coroutine helpers. Each write and one-shot read is a callable
 * handed to CoroutinesRoom.execute, while getAll hands its callable to createFlow. Inserts,
 * deletes and single-row reads go through TaskWriteCallable and TaskQueryCallable, picked by a
 * numeric case; upsert and getMaxId are written inline.
 */
package app.tasks.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import com.gv.notes.tasks.data.database.Task
import kotlinx.coroutines.flow.Flow
import notes.model.SortingType
import java.util.concurrent.Callable

@Suppress("ClassName")
class TaskDao_Impl(__db: RoomDatabase) : TaskDao(__db) {

    override suspend fun insert(task: Task): Long {
        // The callable's result comes back untyped and is cast to the Long row id.
        return CoroutinesRoom.execute(database, true, TaskWriteCallable(this, task, 1)) as Long
    }

    override suspend fun upsert(task: Task) {
        CoroutinesRoom.execute(database, true, Callable {
            // The upsert runs in an explicit transaction, and the write is rolled back unless
            // setTransactionSuccessful comes before endTransaction.
            database.beginTransaction()
            try {
                __upsertionAdapterOfTask.upsert(task)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun delete(task: Task) {
        // Any case id other than 0 and 1 deletes.
        CoroutinesRoom.execute(database, true, TaskWriteCallable(this, task, 2))
    }

    override suspend fun getTaskById(id: Long): Task? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM Tasks WHERE id = ?", 1)
        _statement.bindLong(1, id)
        // The signal lets cancelling the coroutine cancel the running query.
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, TaskQueryCallable(this, _statement, 0)) as Task?
    }

    override suspend fun getMaxId(): Long? {
        val _statement = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM Tasks", 0)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val _cursor = query(database, _statement, false, null)
            try {
                // MAX(id) on an empty table returns one row holding NULL, so the isNull check
                // returns null there instead of 0.
                if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getLong(0) else null
            } finally {
                // The cursor is closed and the statement released even when reading throws.
                _cursor.close()
                _statement.release()
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAll(sortingType: SortingType): Flow<List<Task>> {
        // Each order has its own query kind; the query stays bound so the flow can rerun it.
        val (_sql, _kind) = when (sortingType) {
            // Pinned tasks always come first because isPinned sorts descending. For example,
            // PRIORITY sends kind 7 to the query callable.
            SortingType.MOD_DATE_ASC -> "SELECT * FROM Tasks ORDER BY isPinned DESC, modDate ASC" to 2
            SortingType.CREATION_DATE_ASC -> "SELECT * FROM Tasks ORDER BY isPinned DESC, creationDate ASC" to 3
            SortingType.CREATION_DATE_DESC -> "SELECT * FROM Tasks ORDER BY isPinned DESC, creationDate DESC" to 4
            // COLLATE NOCASE ignores letter case, so "apple" and "Apple" sort together.
            SortingType.TEXT_ASC -> "SELECT * FROM Tasks ORDER BY isPinned DESC, text COLLATE NOCASE ASC" to 5
            SortingType.TEXT_DESC -> "SELECT * FROM Tasks ORDER BY isPinned DESC, text COLLATE NOCASE DESC" to 6
            SortingType.PRIORITY -> "SELECT * FROM Tasks ORDER BY isPinned DESC, priority ASC" to 7
            // The folder orders belong to notes; tasks fall back to the newest first.
            else -> "SELECT * FROM Tasks ORDER BY isPinned DESC, modDate DESC" to 8
        }
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("Tasks"), TaskQueryCallable(this, _statement, _kind)) as Flow<List<Task>>
    }

    companion object {
        /**
         * Room asks for the type converters it must supply, and this DAO needs none.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
