package app.notes.dao2

import B2.f_2
import a2.u_2
import a2.z_2
import android.database.Cursor
import c2.c_2
import com.gv.notes.notes.data.database.Note

// Maps every row of a Notes query cursor to a Note.
class NoteCursorMapper(
    query: z_2,
    val dao: NoteDao,
    database: u_2,
    tables: Array<String>,
    val mode: Int,
) : c_2<Note>(query, database, tables) {

    override fun c(cursor: android.database.Cursor): ArrayList<Note> {
        // Column indexes are looked up once, before the loop, so each row is read by position.
        val idIdx: Int = f_2.E(cursor, "id")
        val iTitle: Int = f_2.E(cursor, "title")
        val iText: Int = f_2.E(cursor, "text")
        val iSpans: Int = f_2.E(cursor, "textSpans")
        val iCreate: Int = f_2.E(cursor, "creationDate")
        val iMod: Int = f_2.E(cursor, "modDate")
        val iIsHidden: Int = f_2.E(cursor, "isHidden")
        val iIsPinned: Int = f_2.E(cursor, "isPinned")
        val iIsFolder: Int = f_2.E(cursor, "isFolder")
        val iFolderId: Int = f_2.E(cursor, "folderId")
        val iRemoved: Int = f_2.E(cursor, "isRemoved")

        // The list is sized to the row count so it does not grow while filling.
        val rows: ArrayList<Note> = ArrayList<Note>(cursor.getCount())
        while (cursor.moveToNext()) {
            val id: Long = cursor.getLong(idIdx)
            val title = cursor.getString(iTitle)
            val text = cursor.getString(iText)
            // The stored span string goes through the DAO's converter, one call per row.
            val textSpans = dao.spanConverter.stringToSpans(cursor.getString(iSpans))
            val creationDate = cursor.getString(iCreate)
            val modDate = cursor.getString(iMod)
            // Flags are stored as integers; any nonzero value reads as true.
            val isHidden = cursor.getInt(iIsHidden) != 0
            val isPinned = cursor.getInt(iIsPinned) != 0
            val isFolder = cursor.getInt(iIsFolder) != 0
            // isNull is checked first because getLong cannot return null, so a NULL folderId stays
            // null instead of becoming 0.
            val folderId = if (cursor.isNull(iFolderId)) null else cursor.getLong(iFolderId)
            val isRemoved = cursor.getInt(iRemoved) != 0
            rows.add(Note(id, title, text, textSpans, creationDate, modDate, isHidden, isPinned, isFolder, folderId, isRemoved))
        }
        return rows
    }
}
