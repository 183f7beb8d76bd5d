/*
 * Supplies Notes to the paging library: LimitOffsetPagingSource runs the query one page at a time
 * and calls convertRows on each page's cursor. convertRows builds a Note from each row and parses
 * the stored text spans with the dao's spanConverter.
 */
package app.notes.dao2

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import com.gv.notes.notes.data.database.Note

// Maps every row of a Notes query cursor to a Note.
class NoteCursorMapper(
    query: RoomSQLiteQuery,
    val dao: NoteDao,
    database: RoomDatabase,
    tables: Array<String>,
    val mode: Int,
) : LimitOffsetPagingSource<Note>(query, database, *tables) {

    /**
     * Column indexes are looked up by name once per page, so a missing column throws before any
     * row is read.
     */
    public override fun convertRows(cursor: Cursor): ArrayList<Note> {
        val idIdx: Int = getColumnIndexOrThrow(cursor, "id")
        val iTitle: Int = getColumnIndexOrThrow(cursor, "title")
        val iText: Int = getColumnIndexOrThrow(cursor, "text")
        val iSpans: Int = getColumnIndexOrThrow(cursor, "textSpans")
        val iCreate: Int = getColumnIndexOrThrow(cursor, "creationDate")
        val iMod: Int = getColumnIndexOrThrow(cursor, "modDate")
        val iIsHidden: Int = getColumnIndexOrThrow(cursor, "isHidden")
        val iIsPinned: Int = getColumnIndexOrThrow(cursor, "isPinned")
        val iIsFolder: Int = getColumnIndexOrThrow(cursor, "isFolder")
        val iFolderId: Int = getColumnIndexOrThrow(cursor, "folderId")
        val iRemoved: Int = getColumnIndexOrThrow(cursor, "isRemoved")

        // The list is presized to the cursor's row count.
        val rows: ArrayList<Note> = ArrayList<Note>(cursor.getCount())
        while (cursor.moveToNext()) {
            val id: Long = cursor.getLong(idIdx)
            val title = cursor.getString(iTitle)
            val text = cursor.getString(iText)
            // Spans are stored as one string and parsed again for each row.
            val textSpans = dao.spanConverter.parseSpans(cursor.getString(iSpans))
            val creationDate = cursor.getString(iCreate)
            val modDate = cursor.getString(iMod)
            // Any non-zero value counts as true, so 2 gives true.
            val isHidden = cursor.getInt(iIsHidden) != 0
            val isPinned = cursor.getInt(iIsPinned) != 0
            val isFolder = cursor.getInt(iIsFolder) != 0
            // The null check comes first, so a NULL folderId stays null and is not read as a
            // number.
            val folderId = if (cursor.isNull(iFolderId)) null else cursor.getLong(iFolderId)
            val isRemoved = cursor.getInt(iRemoved) != 0
            rows.add(Note(id, title, text, textSpans, creationDate, modDate, isHidden, isPinned, isFolder, folderId, isRemoved))
        }
        return rows
    }
}
