package app.notes.dao2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import converters.TextSpanConverter
import app.notes.dao.NoteEditorBackStackInsertAdapter
import app.notes.dao.NoteEditorBackStackUpdateAdapter
import com.gv.notes.notes.data.database.Note
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

// Room DAO implementation for Note. A write runs directly when the database is open and already inside a
// transaction; otherwise it runs on the coroutine's transaction dispatcher, or on the database's dispatcher.
abstract class NoteDao(db: RoomDatabase) {

    @JvmField
    val spanConverter: TextSpanConverter = TextSpanConverter()
    @JvmField
    val database: RoomDatabase = db
    @JvmField
    val insertAdapter: NoteEditorBackStackInsertAdapter = NoteEditorBackStackInsertAdapter(db, this, 1)
    @JvmField
    val entityAdapter: NoteEditorBackStackUpdateAdapter = NoteEditorBackStackUpdateAdapter(db, this, 1)
    val queryHelper: SharedSQLiteStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery(): String = "DELETE FROM Notes"
    }

    /** The database the queries run on, as the repositories name it. */
    val db: RoomDatabase get() = database

    /** Folders that are not in the trash, for the folder pickers. */
    abstract fun getFolders(): Flow<List<Note>>

    /** Pins the notes with the given ids. */
    abstract suspend fun pin(ids: List<Long>)

    companion object {}

    suspend fun clearNotes() {
        val callable = Callable<Unit> {
            val statement = queryHelper.acquire()
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                queryHelper.release(statement)
            }
        }
        // When both checks pass, the callable runs inline on the caller. Otherwise it is handed to
        // a dispatcher and the coroutine suspends until it finishes. Every write method below
        // repeats this pattern.
        if (database.isOpen && database.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(database, true, callable)
        }
    }

    suspend fun deleteByIds(ids: List<Long>) {
        // Passing the ids first selects the delete mode of NoteBatchCallable; swapping the
        // arguments would insert instead.
        val callable = NoteBatchCallable(ids, this)
        if (database.isOpen && database.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(database, true, callable)
        }
    }

    suspend fun insert(note: Note): Long {
        // Mode 0 here and mode 1 in update are the only difference between the two calls.
        val callable = NoteWriteTask(this, note, 0)
        // Only this method returns the callable's result to its caller.
        return if (database.isOpen && database.inTransaction()) {
            callable.call() as Long
        } else {
            CoroutinesRoom.execute(database, true, callable) as Long
        }
    }

    suspend fun upsertNotes(notes: List<Note>) {
        val callable = NoteBatchCallable(this, notes)
        if (database.isOpen && database.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(database, true, callable)
        }
    }

    suspend fun update(note: Note) {
        val callable = NoteWriteTask(this, note, 1)
        if (database.isOpen && database.inTransaction()) {
            callable.call()
        } else {
            CoroutinesRoom.execute(database, true, callable)
        }
    }
}
