package app.notes.dao

import android.os.CancellationSignal
import androidx.customview.widget.a_2
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.ui.notes.SharedStatement
import app.ui.notes.StatementWarmup
import converters.SpanConverter

class NoteEditorBackStackDao(__db: RoomDatabase) {
    val typeConverter = a_2(17)
    val spanConverter = SpanConverter()
    val database: RoomDatabase = __db
    /**
     * Variant 0 points both adapters at the NoteEditorBackStack table.
     */
    val insertAdapter = NoteEditorBackStackInsertAdapter(__db, this, 0)

    init {
        // The instance is not kept.
        StatementWarmup(__db, 1)
    }

    /**
     * Properties and init run in declaration order, so the warm-up runs after insertAdapter is
     * built and before updateAdapter.
     */
    val updateAdapter = NoteEditorBackStackUpdateAdapter(__db, this, 0)
    val deleteItemStatement = SharedStatement(__db, 20)
    val deleteSessionStatement = SharedStatement(__db, 21)

    suspend fun queryBackStack(sessionId: Int, type: BlockType): Any? {
        // Rows come back newest first, ordered by id descending.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM NoteEditorBackStack WHERE sessionId = ? AND type = ? ORDER BY id DESC", 2)
        statement.bindLong(1, sessionId.toLong())
        statement.bindString(2, type.name)
        val cancellationSignal = CancellationSignal()
        // false means the query runs outside a transaction. The cancellation signal lets a
        // cancelled coroutine cancel the running query.
        return CoroutinesRoom.execute(database, false, cancellationSignal, QueryTask(this, statement, 3))
    }

    suspend fun saveBackStackItem(item: NoteEditorBackStackItem) {
        // true wraps the single write in a transaction.
        CoroutinesRoom.execute(database, true, SingleWriteTask(this, item, 1))
    }

    companion object
}
