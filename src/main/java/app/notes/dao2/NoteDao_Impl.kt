/*
 * Runs two Notes queries through Room: a live list of folders and a bulk pin by id.
 */
package app.notes.dao2

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import com.gv.notes.notes.data.database.Note
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("ClassName", "UNCHECKED_CAST")
class NoteDao_Impl(__db: RoomDatabase) : NoteDao(__db) {

    override fun getFolders(): Flow<List<Note>> {
        // isFolder and isRemoved are integer columns that SQL treats as true when nonzero, so only
        // rows with isFolder nonzero and isRemoved 0 come back.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE isFolder AND not isRemoved", 0)
        // Kind 5 keeps the query bound so the flow can run it again on every change of Notes.
        return CoroutinesRoom.createFlow(database, false, arrayOf("Notes"), NoteQueryTask(this, _statement, 5)) as Flow<List<Note>>
    }

    override suspend fun pin(ids: List<Long>) {
        val _builder = StringBuilder().append("UPDATE Notes SET isPinned = 1 WHERE id IN (")
        // Adds one placeholder per id, so three ids give "IN (?,?,?)". They are bound below,
        // 1-based, in list order.
        appendPlaceholders(_builder, ids.size)
        val _sql = _builder.append(")").toString()
        CoroutinesRoom.execute(database, true, Callable {
            val _statement = database.compileStatement(_sql)
            for ((_index, _id) in ids.withIndex()) {
                _statement.bindLong(_index + 1, _id)
            }
            // The update gets its own transaction. If executeUpdateDelete throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls the update
            // back.
            database.beginTransaction()
            try {
                _statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
