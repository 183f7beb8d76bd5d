/*
 * Builds, on each call, a Room statement that matches notes whose title or text is LIKE the query
 * and wraps it in a cursor object chosen by caseIndex: 0 gives notes neither removed nor hidden, 1
 * gives removed notes whatever their hidden flag, and any other value gives hidden notes that are
 * not removed.
 */
package notes.model

import androidx.room.RoomSQLiteQuery
import app.notes.dao2.NoteCursorMapper
import app.notes.dao2.NoteCursorReader

class SearchNotesQuery(val owner: NoteRepository, val query: String, val caseIndex: Int) : () -> Any {
    override fun invoke(): Any {
        val dao = owner.dao
        return when (caseIndex) {
            0 -> {
                val statement = RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND (title LIKE ? OR text LIKE ?) ORDER BY isPinned DESC", 2)
                // The query is bound unchanged to both placeholders, so callers must add %
                // wildcards themselves; without them "shop" matches only a title or text equal to
                // it, ignoring ASCII case.
                statement.bindString(1, query)
                statement.bindString(2, query)
                NoteCursorReader(statement, dao, dao.db, arrayOf("Notes"), 6)
            }
            1 -> {
                val statement = RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE isRemoved AND (title LIKE ? OR text LIKE ?) ORDER BY isPinned DESC", 2)
                statement.bindString(1, query)
                statement.bindString(2, query)
                NoteCursorReader(statement, dao, dao.db, arrayOf("Notes"), 10)
            }
            else -> {
                val statement = RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND (title LIKE ? OR text LIKE ?) ORDER BY isPinned DESC", 2)
                statement.bindString(1, query)
                statement.bindString(2, query)
                NoteCursorMapper(statement, dao, dao.db, arrayOf("Notes"), 23)
            }
        }
    }
}
