/*
 * Declares the data access object for the NoteEditorBackStack table. It holds the database, a span
 * converter, and prepared insert, update and delete statements, and it leaves most queries
 * abstract. The concrete methods bind their arguments and hand a callable to
 * CoroutinesRoom.execute, which suspends the caller while Room runs it. The adapters receive this
 * object as their owner, so their bind methods can read spanConverter, and BatchWriteTask reads
 * database and updateAdapter directly for its batch update.
 */
package app.notes.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import converters.TextSpanConverter
import kotlinx.coroutines.flow.Flow

abstract class NoteEditorBackStackDao(__db: RoomDatabase) {
    @JvmField
    val spanConverter = TextSpanConverter()
    @JvmField
    val database: RoomDatabase = __db
    @JvmField
    val insertAdapter = NoteEditorBackStackInsertAdapter(__db, this, 0)

    @JvmField
    val updateAdapter = NoteEditorBackStackUpdateAdapter(__db, this, 0)
    @JvmField
    val deleteItemStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM NoteEditorBackStack WHERE id = ?"
    }
    /**
     * Only the session's rows with a null noteId are removed, so items tied to a note stay.
     */
    @JvmField
    val deleteSessionStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM NoteEditorBackStack WHERE sessionId = ? AND noteId IS NULL"
    }

    suspend fun queryBackStack(sessionId: Int, type: BlockType): NoteEditorBackStackItem? {
        // The second argument of acquire is the placeholder count: the session id goes at 1 and
        // the type name at 2, and rows come back newest id first.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM NoteEditorBackStack WHERE sessionId = ? AND type = ? ORDER BY id DESC", 2)
        statement.bindLong(1, sessionId.toLong())
        statement.bindString(2, type.name)
        val cancellationSignal = CancellationSignal()
        // Passing false means the callable is not wrapped in a transaction, and the cancellation
        // signal lets Room stop the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, cancellationSignal, BlockQueryCallable(this, statement, 3)) as NoteEditorBackStackItem?
    }

    suspend fun saveBackStackItem(item: NoteEditorBackStackItem) {
        // Passing true runs InsertBlockCallable inside a transaction.
        CoroutinesRoom.execute(database, true, InsertBlockCallable(this, item, 1))
    }

    abstract suspend fun insertBackStackItem(item: NoteEditorBackStackItem): Long

    abstract suspend fun find(sessionId: Int, type: BlockType, index: Long): NoteEditorBackStackItem?

    abstract suspend fun getLatestId(): Long?

    abstract suspend fun delete(id: Long)

    /** Removes the session's items that belong to no note (a note that was never saved or was deleted). */
    abstract suspend fun clearBackStacksWithoutNotes(sessionId: Int)

    /** The latest other session that edited the note, or null. */
    abstract suspend fun findUnfinishedSessionId(excludedSessionId: Int?, noteId: Long?): Int?

    abstract suspend fun loadNoteBackStack(noteId: Long): List<NoteEditorBackStackItem>?

    /**
     * Every back-stack item, the items of one session together (newest session first, oldest item
     * first), re-emitted whenever the table changes.
     */
    abstract fun getAll(): Flow<List<NoteEditorBackStackItem>>

    abstract suspend fun batchWrite(items: List<NoteEditorBackStackItem>)

    companion object
}
