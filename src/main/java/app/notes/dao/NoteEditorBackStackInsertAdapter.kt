/*
 * Turns a back stack item, a note or a task into the positional parameters of an INSERT OR REPLACE
 * statement, with variant choosing both the SQL text and the binding branch. Room's
 * EntityInsertionAdapter compiles createQuery once and then calls bind for each entity before
 * executing. The owner must be the DAO that matches the variant, because bind casts it to reach
 * the span or reminder converter. A mismatched pair, or a value of the wrong entity type, ends in
 * a ClassCastException.
 */
package app.notes.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.notes.dao2.NoteDao
import app.tasks.dao.TaskDao
import com.gv.notes.notes.data.database.Note
import com.gv.notes.tasks.data.database.Task
import kotlinx.serialization.builtins.ListSerializer

/**
 * Insert adapter for back stack items (variant 0), notes (variant 1) and tasks (other variants).
 */
class NoteEditorBackStackInsertAdapter(db: RoomDatabase, private val owner: Any, private val variant: Int) : EntityInsertionAdapter<Any>(db) {
    override fun createQuery(): String = when (variant) {
        // Placeholders are bound by position in bind, so the column order here must match the bind
        // indices there. OR REPLACE overwrites any existing row with the same id instead of
        // failing.
        0 -> "INSERT OR REPLACE INTO `NoteEditorBackStack` (`id`,`sessionId`,`noteId`,`type`,`index`,`text`,`spans`,`folderId`,`isNoteHidden`,`cursorPosition`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `Notes` (`id`,`title`,`text`,`textSpans`,`creationDate`,`modDate`,`isHidden`,`isPinned`,`isFolder`,`folderId`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `Tasks` (`id`,`text`,`creationDate`,`modDate`,`isPinned`,`isFinished`,`reminders`,`priority`) VALUES (?,?,?,?,?,?,?,?)"
    }

    /**
     * Booleans are stored as 1 or 0 and nullable numbers as SQL NULL, so isNoteHidden = true binds
     * 1L and a null folderId binds NULL at its index.
     */
    public override fun bind(statement: SupportSQLiteStatement, value: Any) {
        when (variant) {
            0 -> {
                statement.bindLong(1, (value as NoteEditorBackStackItem).id)
                statement.bindLong(2, value.sessionId.toLong())
                if (value.noteId == null) statement.bindNull(3) else statement.bindLong(3, value.noteId)
                // The enum is stored as its name string, not its ordinal.
                statement.bindString(4, value.type.name)
                statement.bindLong(5, value.index)
                statement.bindString(6, value.text)
                // The span list is encoded into a single string by the DAO's converter before
                // binding.
                statement.bindString(7, (owner as NoteEditorBackStackDao).spanConverter.encode(value.spans))
                if (value.folderId == null) statement.bindNull(8) else statement.bindLong(8, value.folderId)
                statement.bindLong(9, if (value.isNoteHidden) 1L else 0L)
                // The Int cursor position is widened to Long, because bindLong is the only integer
                // binder on the statement.
                if (value.cursorPosition == null) statement.bindNull(10) else statement.bindLong(10, value.cursorPosition.toLong())
            }

            1 -> {
                statement.bindLong(1, (value as Note).id)
                statement.bindString(2, value.title)
                statement.bindString(3, value.text)
                // Note spans take the same path through the note DAO's converter, so owner must be
                // that DAO for variant 1.
                statement.bindString(4, (owner as NoteDao).spanConverter.encode(value.textSpans))
                statement.bindString(5, value.creationDate)
                statement.bindString(6, value.modDate)
                statement.bindLong(7, if (value.isHidden) 1L else 0L)
                statement.bindLong(8, if (value.isPinned) 1L else 0L)
                statement.bindLong(9, if (value.isFolder) 1L else 0L)
                if (value.folderId == null) statement.bindNull(10) else statement.bindLong(10, value.folderId)
                statement.bindLong(11, if (value.isRemoved) 1L else 0L)
            }

            else -> {
                statement.bindLong(1, (value as Task).id)
                statement.bindString(2, value.text)
                statement.bindString(3, value.creationDate)
                statement.bindString(4, value.modDate)
                statement.bindLong(5, if (value.isPinned) 1L else 0L)
                statement.bindLong(6, if (value.isFinished) 1L else 0L)
                val converter = (owner as TaskDao).converters
                // Reminders are stored as one JSON array string, serialized with the converter's
                // Json instance and a list serializer of Task.Reminder.
                statement.bindString(7, converter.json.encodeToString(ListSerializer(Task.Reminder.serializer()), value.reminders))
                // The priority is widened to Long for the same reason as the cursor position.
                statement.bindLong(8, value.priority.toLong())
            }
        }
    }
}
