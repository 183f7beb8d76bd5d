/*
 * Runs the note editor's back-stack queries through Room's coroutine helpers. Writes pass true to
 * CoroutinesRoom.execute, so they run in a transaction, and reads pass false. Each read carries a
 * cancellation signal, so a cancelled coroutine can stop its query. The SQL and cursor mapping
 * live in the callable classes, and the number given to BlockQueryCallable picks how it reads the
 * result.
 */
package app.notes.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import kotlinx.coroutines.flow.Flow

@Suppress("ClassName", "UNCHECKED_CAST")
class NoteEditorBackStackDao_Impl(__db: RoomDatabase) : NoteEditorBackStackDao(__db) {

    override suspend fun insertBackStackItem(item: NoteEditorBackStackItem): Long {
        return CoroutinesRoom.execute(database, true, InsertBlockCallable(this, item, 0)) as Long
    }

    // A step can hold several rows (a ticked task amends its step under a new id): the newest wins.
    override suspend fun find(sessionId: Int, type: BlockType, index: Long): NoteEditorBackStackItem? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM NoteEditorBackStack WHERE sessionId = ? AND type = ? AND `index` = ? ORDER BY id DESC", 3)
        _statement.bindLong(1, sessionId.toLong())
        // type is stored by its enum name, so renaming a BlockType constant leaves rows saved
        // under the old name unmatched.
        _statement.bindString(2, type.name)
        _statement.bindLong(3, index)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, BlockQueryCallable(this, _statement, 0)) as NoteEditorBackStackItem?
    }

    override suspend fun getLatestId(): Long? {
        // MAX(id) on an empty table returns one row holding NULL, so the result is then null, not
        // 0.
        val _statement = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM NoteEditorBackStack", 0)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, BlockQueryCallable(this, _statement, 4)) as Long?
    }

    override suspend fun delete(id: Long) {
        CoroutinesRoom.execute(database, true, DeleteBlockCallable(this, id))
    }

    override suspend fun clearBackStacksWithoutNotes(sessionId: Int) {
        CoroutinesRoom.execute(database, true, DeleteBlocksCallable(this, sessionId))
    }

    override suspend fun findUnfinishedSessionId(excludedSessionId: Int?, noteId: Long?): Int? {
        // noteId IS ? also matches NULL, where = would not, so passing null finds rows with no
        // note. The excluded session is bound twice, once for the IS NULL test and once for the
        // comparison. With 7, session 7 is skipped, and with null, no session is skipped.
        val _statement = RoomSQLiteQuery.acquire("SELECT sessionId FROM NoteEditorBackStack WHERE noteId IS ? AND (? IS NULL OR sessionId != ?) ORDER BY id DESC LIMIT 1", 3)
        if (noteId == null) _statement.bindNull(1) else _statement.bindLong(1, noteId)
        if (excludedSessionId == null) {
            _statement.bindNull(2)
            _statement.bindNull(3)
        } else {
            _statement.bindLong(2, excludedSessionId.toLong())
            _statement.bindLong(3, excludedSessionId.toLong())
        }
        val _cancellationSignal = createCancellationSignal()
        // Kind 5 reads the first column of the first row as an Integer.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, BlockQueryCallable(this, _statement, 5)) as Int?
    }

    override suspend fun loadNoteBackStack(noteId: Long): List<NoteEditorBackStackItem>? {
        // One batch at a time; the caller detaches each batch before asking for the next.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM NoteEditorBackStack WHERE noteId = ? LIMIT 500", 1)
        _statement.bindLong(1, noteId)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, BlockQueryCallable(this, _statement, 2)) as List<NoteEditorBackStackItem>?
    }

    override fun getAll(): Flow<List<NoteEditorBackStackItem>> {
        // Sessions come newest first, and the rows within each session come by ascending id.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM NoteEditorBackStack ORDER BY sessionId DESC, id ASC", 0)
        // Kind 1 keeps the statement bound, so the flow can rerun it on every change.
        return CoroutinesRoom.createFlow(database, false, arrayOf("NoteEditorBackStack"), BlockQueryCallable(this, _statement, 1)) as Flow<List<NoteEditorBackStackItem>>
    }

    override suspend fun batchWrite(items: List<NoteEditorBackStackItem>) {
        // BatchWriteTask runs inside one transaction, so the whole batch is written within it.
        CoroutinesRoom.execute(database, true, BatchWriteTask(this, items, 0))
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
