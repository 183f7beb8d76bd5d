package app.notes.dao2

import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import com.gv.notes.notes.data.database.Note
import java.util.concurrent.Callable

// Batch write on the Notes table: mode 0 deletes the notes with the given ids, mode 1 inserts the given notes.
class NoteBatchCallable : Callable<Unit> {

    val mode: Int
    val dao: NoteDao
    val ids: List<*>

    // Mode 1: insert notes
    constructor(dao: NoteDao, ids: List<*>) {
        this.mode = 1
        this.dao = dao
        this.ids = ids
    }

    // Mode 0: delete notes by IDs
    constructor(ids: List<*>, dao: NoteDao) {
        // This takes the same parameters as the insert constructor in reverse order; the argument
        // order alone picks the mode.
        this.mode = 0
        this.ids = ids
        this.dao = dao
    }

    @Suppress("UNCHECKED_CAST")
    public override fun call(): Unit {
        // Any nonzero mode takes the insert path; only 0 deletes.
        if (mode != 0) {
            val database = dao.database
            database.beginTransaction()
            try {
                dao.insertAdapter.insert(ids as List<Note>)
                database.setTransactionSuccessful()
            } finally {
                // This runs even when the insert throws, while setTransactionSuccessful() is reached only when the insert
                // succeeds.
                database.endTransaction()
            }
        } else {
            val builder = StringBuilder().append("DELETE FROM Notes WHERE id in (")
            // one "?" placeholder per id
            appendPlaceholders(builder, ids.size)
            val sql: String = builder.append(")").toString()
            val database = dao.database
            database.assertNotMainThread()
            database.assertNotSuspendingTransaction()
            val stmt: SupportSQLiteStatement = database.openHelper.writableDatabase.compileStatement(sql)
            for ((index, item) in ids.withIndex()) {
                // Parameters are 1-based. Each id must be a Number, or the cast throws before
                // stmt.executeUpdateDelete() runs.
                stmt.bindLong((index + 1), (item as Number).toLong())
            }
            database.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
        return Unit
    }
}
