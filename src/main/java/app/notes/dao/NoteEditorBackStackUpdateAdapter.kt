/*
 * Turns a back stack item, a note or a task into the parameters of an UPDATE OR ABORT statement
 * that rewrites every column of the row whose id matches, with variant choosing both the SQL text
 * and the binding branch. Room's EntityDeletionOrUpdateAdapter compiles createQuery once and calls
 * bind for each entity. BatchWriteTask drives it either through handleMultiple or by acquiring,
 * binding and executing the statement itself inside one transaction. The owner must be the DAO
 * that matches the variant, since bind casts it to reach the span or reminder converter.
 */
package app.notes.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.notes.dao2.NoteDao
import app.tasks.dao.TaskDao
import com.gv.notes.notes.data.database.Note
import com.gv.notes.tasks.data.database.Task
import kotlinx.serialization.builtins.ListSerializer

/**
 * Update adapter for back stack items (variant 0), notes (variant 1) and tasks (other variants).
 */
class NoteEditorBackStackUpdateAdapter(db: RoomDatabase, private val owner: Any, private val variant: Int) : EntityDeletionOrUpdateAdapter<Any>(db) {
    override fun createQuery(): String = when (variant) {
        // OR ABORT makes a constraint violation fail the statement and undo that statement's own
        // changes. An id with no matching row updates nothing and raises no error. The id column
        // is set to the same value it is matched on, so the key does not change.
        0 -> "UPDATE OR ABORT `NoteEditorBackStack` SET `id` = ?,`sessionId` = ?,`noteId` = ?,`type` = ?,`index` = ?,`text` = ?,`spans` = ?,`folderId` = ?,`isNoteHidden` = ?,`cursorPosition` = ? WHERE `id` = ?"
        1 -> "UPDATE OR ABORT `Notes` SET `id` = ?,`title` = ?,`text` = ?,`textSpans` = ?,`creationDate` = ?,`modDate` = ?,`isHidden` = ?,`isPinned` = ?,`isFolder` = ?,`folderId` = ?,`isRemoved` = ? WHERE `id` = ?"
        else -> "UPDATE OR ABORT `Tasks` SET `id` = ?,`text` = ?,`creationDate` = ?,`modDate` = ?,`isPinned` = ?,`isFinished` = ?,`reminders` = ?,`priority` = ? WHERE `id` = ?"
    }

    /**
     * Bind indices follow the placeholder order in createQuery(), including the trailing WHERE id that bind
     * binds last.
     */
    public override fun bind(statement: SupportSQLiteStatement, value: Any) {
        // Each branch binds one more value than it has columns: variant 0 binds 10 columns plus
        // the id at 11, variant 1 binds 11 plus 12, and tasks bind 8 plus 9. Adding a column means
        // moving the final id index up by one.
        when (variant) {
            0 -> {
                val item = value as NoteEditorBackStackItem
                statement.bindLong(1, item.id)
                statement.bindLong(2, item.sessionId.toLong())
                if (item.noteId == null) statement.bindNull(3) else statement.bindLong(3, item.noteId)
                statement.bindString(4, item.type.name)
                statement.bindLong(5, item.index)
                statement.bindString(6, item.text)
                // Spans use the same converter as the insert adapter, so rows written by either
                // path hold the spans text in one format.
                statement.bindString(7, (owner as NoteEditorBackStackDao).spanConverter.encode(item.spans))
                if (item.folderId == null) statement.bindNull(8) else statement.bindLong(8, item.folderId)
                statement.bindLong(9, if (item.isNoteHidden) 1L else 0L)
                // A null cursor position binds SQL NULL rather than 0, which keeps "no position"
                // apart from position zero.
                if (item.cursorPosition == null) statement.bindNull(10) else statement.bindLong(10, item.cursorPosition.toLong())
                statement.bindLong(11, item.id)
            }

            1 -> {
                val note = value as Note
                statement.bindLong(1, note.id)
                statement.bindString(2, note.title)
                statement.bindString(3, note.text)
                statement.bindString(4, (owner as NoteDao).spanConverter.encode(note.textSpans))
                statement.bindString(5, note.creationDate)
                statement.bindString(6, note.modDate)
                statement.bindLong(7, if (note.isHidden) 1L else 0L)
                statement.bindLong(8, if (note.isPinned) 1L else 0L)
                statement.bindLong(9, if (note.isFolder) 1L else 0L)
                // A null folderId likewise binds NULL, so the note row keeps no folder instead of
                // pointing at id 0.
                if (note.folderId == null) statement.bindNull(10) else statement.bindLong(10, note.folderId)
                statement.bindLong(11, if (note.isRemoved) 1L else 0L)
                statement.bindLong(12, note.id)
            }

            else -> {
                val task = value as Task
                statement.bindLong(1, task.id)
                statement.bindString(2, task.text)
                statement.bindString(3, task.creationDate)
                statement.bindString(4, task.modDate)
                statement.bindLong(5, if (task.isPinned) 1L else 0L)
                statement.bindLong(6, if (task.isFinished) 1L else 0L)
                val converter = (owner as TaskDao).converters
                // The whole reminder list is re-encoded and replaces the stored JSON, so no single
                // reminder is updated in place.
                statement.bindString(7, converter.json.encodeToString(ListSerializer(Task.Reminder.serializer()), task.reminders))
                statement.bindLong(8, task.priority.toLong())
                statement.bindLong(9, task.id)
            }
        }
    }
}
