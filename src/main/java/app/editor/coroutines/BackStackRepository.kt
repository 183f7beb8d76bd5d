package app.editor.coroutines

import app.notes.dao.BlockType as BackStackItemType
import app.notes.dao.NoteEditorBackStackDao
import app.notes.dao.NoteEditorBackStackItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackStackRepository(val dao: NoteEditorBackStackDao) {
    suspend fun insert(backStackItem: NoteEditorBackStackItem): Unit {
        dao.insertBackStackItem(backStackItem)
    }
    
    /**
     * Links the session to the note just inserted: its latest title and text rows get the noteId.
     */
    suspend fun insert(sessionId: Int, noteId: Long) {
        coroutineScope {
            launch { saveTitleIndex(sessionId, noteId) }
            launch { saveTextIndex(sessionId, noteId) }
        }
    }

    /**
     * The id of another session of the note that was left without being saved, or null.
     */
    suspend fun findUnfinishedSessionId(excludedSessionId: Int, noteId: Long): Int? =
        dao.findUnfinishedSessionId(excludedSessionId, noteId)

    // Drops the session's back stack when no note was linked to it.
    suspend fun clearBackStacksWithoutNotes(sessionId: Int) {
        dao.clearBackStacksWithoutNotes(sessionId)
    }

    fun sessionsDao(): NoteEditorBackStackDao = dao

    // Drops every back stack row of the session.
    suspend fun deleteSession(sessionId: Int) {
        withContext(Dispatchers.IO) {
            // Run in a transaction so Room's invalidation tracker refreshes the getAll() flow.
            dao.database.runInTransaction {
                dao.database.openHelper.writableDatabase.execSQL(
                    "DELETE FROM NoteEditorBackStack WHERE sessionId = ?", arrayOf<Any>(sessionId)
                )
            }
        }
    }

    suspend fun findItem(sessionId: Int, type: BackStackItemType, index: Long): NoteEditorBackStackItem? {
        return dao.find(sessionId = sessionId, type = type, index = index)
    }
    
    suspend fun loadExistingSession(sessionId: Int): ExistingSession {
        val title = dao.queryBackStack(sessionId = sessionId, type = BackStackItemType.TITLE)
        val text = dao.queryBackStack(sessionId = sessionId, type = BackStackItemType.TEXT)
        // Either item is null when the session has no entry of that type.
        return ExistingSession(sessionId, title, text)
    }
    
    /**
     * Returns -1 when the DAO returns null, as on an empty table.
     */
    suspend fun getLatestId():Long = dao.getLatestId() ?: -1L
    
    suspend fun deleteByIds(ids: List<Long>) {
        // Deletes one id per call; an empty list does nothing.
        ids.forEach {
            dao.delete(id = it)
        }
    }
    
    // Detaches the note's back stack items batch by batch until none are left.
    suspend fun loadNoteBackStack(noteId: Long) {
        do {
            val items = dao.loadNoteBackStack(noteId = noteId)

            // Ends only on a null or empty batch, so each written batch must drop out of the next
            // query.
            if (items.isNullOrEmpty()) break

            val newItems = items.map { item -> item.copy(noteId = null) }
            dao.batchWrite(newItems)

        } while (true)
    }
}
