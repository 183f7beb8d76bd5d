/*
 * Wraps the note DAO with note and folder operations: creating notes with generated ids, editing,
 * pinning, moving, hiding and restoring, permanent deletion and paged listing. Notes and folders
 * share one table, and a note belongs to a folder through its folderId, so most operations also
 * update the parent folder's modification date through touchNoteDate. Each change first reads the
 * current row with getNoteById and then writes a modified copy, and a missing id is skipped rather
 * than raising an error. Only direct children of a folder are visited, because getNotesInFolder
 * matches on folderId alone.
 */
package notes.model

import android.content.SharedPreferences
import android.database.Cursor
import android.os.CancellationSignal
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.di.NoteEntry
import app.notes.dao2.NoteDao
import app.notes.dao2.NoteQueryTask
import com.gv.notes.notes.data.TextSpan
import com.gv.notes.notes.data.database.Note
import kotlinx.coroutines.flow.Flow
import org.koin.core.qualifier.StringQualifier
import org.koin.java.KoinJavaComponent
import app.time.DateFormatter

class NoteRepository(val dao: NoteDao) {

    suspend fun insertNote(
        id: Long? = null,
        title: String,
        text: String = "",
        textSpans: List<TextSpan> = emptyList(),
        creationDate: String? = null,
        modDate: String? = null,
        isHidden: Boolean = false,
        isPinned: Boolean = false,
        isFolder: Boolean = false,
        folderId: Long? = null,
    ): Long {
        // With no id given, the new id is one past the largest stored id, so ids 3 and 7 give 8.
        // The MAX query runs synchronously on the calling thread.
        val finalId = id ?: run {
            val statement = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM Notes", 0)
            dao.db.assertNotSuspendingTransaction()
            val cursor: Cursor = query(dao.db, statement, false, null)
            val maxId = try {
                // A cursor with no row or a NULL MAX both mean the table is empty.
                if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
            } finally {
                // The cursor and the acquired statement are released even when reading fails.
                cursor.close()
                statement.release()
            }
            // An empty table starts at id 0
            maxId?.plus(1) ?: 0L
        }
        // A blank title is stored as an empty string, and a missing date defaults to the current
        // time, or to an empty string if the formatter returns null.
        val note = Note(
            id = finalId,
            title = if (title.isBlank()) "" else title,
            text = text,
            textSpans = textSpans,
            creationDate = creationDate ?: (DateFormatter.format("yyyy/MM/dd HH:mm:ss") ?: ""),
            modDate = modDate ?: (DateFormatter.format("yyyy/MM/dd HH:mm:ss") ?: ""),
            isHidden = isHidden,
            isPinned = isPinned,
            isFolder = isFolder,
            folderId = folderId,
        )
        // The parent folder's date is updated before the insert, so a missing folder id is simply
        // skipped.
        folderId?.let { touchNoteDate(it) }
        return dao.insert(note)
    }


    suspend fun updateNotesByIds(ids: HashSet<Long>) {
        for (id in ids) {
            val note = getNoteById(id) ?: continue
            // The note itself is passed to dao.pin, and if it is a folder, its direct children are
            // passed as well.
            dao.pin(listOf(id))
            note.folderId?.let { touchNoteDate(it) }
            if (note.isFolder) {
                dao.pin(getNotesInFolder(id).map { it.id })
            }
        }
    }

    suspend fun updateNote(id: Long, title: String, text: String, textSpans: List<TextSpan>) {
        val note = getNoteById(id) ?: return

        // Nothing is written and no date changes unless the title, text or spans differ from the
        // stored values.
        if (note.text != text || note.textSpans != textSpans || note.title != title) {
            val updated = note.copy(
                title = if (title.isBlank()) "" else title,
                text = text,
                textSpans = textSpans,
                modDate = DateFormatter.format("yyyy/MM/dd HH:mm:ss") ?: "",
            )
            saveNote(updated)
            updated.folderId?.let { touchNoteDate(it) }
        }
    }

    suspend fun getNotesInFolder(folderId: Long): List<Note> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE folderId = ?", 1)
        statement.bindLong(1, folderId)
        return CoroutinesRoom.execute(dao.db, false, CancellationSignal(), NoteQueryTask(dao, statement, 1)) as List<Note>
    }


    suspend fun deleteNotesByIds(ids: HashSet<Long>) {
        for (id in ids) {
            val note = getNoteById(id) ?: continue

            // isHidden is toggled rather than set, so a hidden note becomes visible again. The
            // note is also unpinned and taken out of its folder. The date update on the next line
            // uses the folder read before this write.
            saveNote(note.copy(isHidden = !note.isHidden, isPinned = false, folderId = null))
            note.folderId?.let { touchNoteDate(it) }

            if (note.isFolder) {
                for (subNote in getNotesInFolder(id)) {
                    // Children keep their folderId, so the folder link survives for them.
                    saveNote(subNote.copy(isHidden = !subNote.isHidden, isPinned = false))
                }
            }
        }
    }

    suspend fun moveNotesToFolder(ids: HashSet<Long>, folderId: Long?) {
        for(id in ids) {
            // Skips moving a folder into itself. A null folderId moves notes to the top level.
            if(folderId != null && id == folderId)  continue
            val note = getNoteById(id) ?: continue

            // The folder a note leaves is touched for each note, and the target folder is touched
            // once after the loop.
            note.folderId?.let { touchNoteDate(it) }
            saveNote(note.copy(isPinned = false, folderId = folderId))
        }
        folderId?.let { touchNoteDate(it) }
    }

    suspend fun getNoteById(id: Long): Note? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE id = ?", 1)
        statement.bindLong(1, id)
        return CoroutinesRoom.execute(dao.db, false, CancellationSignal(), NoteQueryTask(dao, statement, 3)) as Note?
    }

    suspend fun pinNotes(ids: ArrayList<Long>, pin: Boolean) {
        // "updateNoteDateAfterPin" is read from the "MainSettings" preferences and defaults to
        // false. When it is true, pinning or unpinning also sets modDate to the current time.
        val half = KoinJavaComponent.get<SharedPreferences>(SharedPreferences::class.java, StringQualifier("MainSettings"))
            .getBoolean("updateNoteDateAfterPin", false)
        for (id in ids) {
            val note = getNoteById(id) ?: continue
            val modDate = if (half) DateFormatter.format("yyyy/MM/dd HH:mm:ss") ?: "" else note.modDate
            saveNote(note.copy(modDate = modDate, isPinned = pin))
        }
    }


    /**
     * Failures are caught by runCatching and returned as a Result rather than thrown.
     */
    suspend fun getAllNotes() = runCatching {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM Notes", 0)
        val allNotes = CoroutinesRoom.execute(dao.db, false, CancellationSignal(), NoteQueryTask(dao, statement, 4)) as List<Note>
        for (note in allNotes) {
            dao.insert(note)
        }

    }

    suspend fun insertNotesFromEntries(noteEntries: ArrayList<NoteEntry>) {
        for (noteEntry in noteEntries) {
            // Each entry gets a newly generated id and default flags, and it is placed at the top
            // level.
            insertNote(
                title = noteEntry.title,
                text = noteEntry.text,
                textSpans = noteEntry.textSpans,
                creationDate = noteEntry.creationDate,
                modDate = noteEntry.modDate
            )
        }
    }

    suspend fun resetNotesByIds(ids: HashSet<Long>) {
        for (id in ids) {
            val note = getNoteById(id) ?: continue

            // Writes the note back with its last flag cleared
            dao.update(
                note.copy(
                    note.id, note.title, note.text, note.textSpans, note.creationDate, note.modDate,
                    note.isHidden, note.isPinned, note.isFolder, note.folderId, false
                )
            )
            // The parent folder's date is updated, and for a folder, each direct child gets the
            // same write.
            note.folderId?.let { touchNoteDate(it) }

            if (note.isFolder) {
                for (subNote in getNotesInFolder(id)) {
                    dao.update(
                        subNote.copy(
                            subNote.id, subNote.title, subNote.text, subNote.textSpans, subNote.creationDate, subNote.modDate,
                            subNote.isHidden, subNote.isPinned, subNote.isFolder, subNote.folderId, false
                        )
                    )
                }
            }
        }
    }


    suspend fun saveNote(note: Note) {
        dao.update(note)
    }

    /**
     * Sets modDate to the current time, and does nothing when no note has that id.
     */
    suspend fun touchNoteDate(noteId: Long) {
        getNoteById(noteId)?.also { note ->
            saveNote(note.copy(modDate = DateFormatter.format("yyyy/MM/dd HH:mm:ss") ?: ""))
        }
    }

    /**
     * Pages of the visible top-level notes in the given order (pinned first).
     */
    @Suppress("UNCHECKED_CAST")
    fun getNotesSorted(sortingType: SortingType): Flow<PagingData<Note>> =
        Pager(PagingConfig(pageSize = 20)) {
            // Pager calls this factory for every new generation, so each refresh gets a fresh
            // PagingSource. Pages hold 20 items.
            SortedNotesQuery(this, sortingType, 1).invoke() as PagingSource<Int, Note>
        }.flow

    /**
     * Pages of the visible notes whose title or text matches the LIKE pattern; null matches all.
     */
    @Suppress("UNCHECKED_CAST")
    fun search(rule: String?): Flow<PagingData<Note>> =
        Pager(PagingConfig(pageSize = 20)) {
            // A null rule becomes "%", which LIKE matches against any string.
            SearchNotesQuery(this, rule ?: "%", 0).invoke() as PagingSource<Int, Note>
        }.flow

    /**
     * Deletes the notes for good, together with the notes inside the given folders.
     */
    suspend fun deleteNotesPermanently(ids: HashSet<Long>) {
        // A set is used so that a child that is also listed in ids is deleted only once. Children
        // of nested folders are not collected.
        val all = HashSet<Long>(ids)
        for (id in ids) {
            val note = getNoteById(id) ?: continue
            if (note.isFolder) all.addAll(getNotesInFolder(id).map { it.id })
        }
        // All ids are deleted in a single DAO call, and the call is skipped when the set is empty.
        if (all.isNotEmpty()) dao.deleteByIds(all.toList())
    }

    /**
     * Restores notes from the trash (the trash screen's Restore button), folders with their notes.
     */
    suspend fun removeNotesByIds(ids: HashSet<Long>) = resetNotesByIds(ids)

}
