package app.editor.coroutines

import app.notes.dao.BackStackItemType
import app.notes.dao.NoteEditorBackStackDao
import app.notes.dao.NoteEditorBackStackItem

class BackStackRepository(val dao: NoteEditorBackStackDao) {
    suspend fun insert(backStackItem: NoteEditorBackStackItem): Unit {
        dao.insertBackStackItem(backStackItem)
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
