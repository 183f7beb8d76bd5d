package notes.model

import androidx.room.RoomSQLiteQuery
import app.notes.dao2.NoteCursorMapper
import app.notes.dao2.NoteCursorReader

// caseIndex 0 pages the hidden notes, any other value the visible ones.
class SortedNotesQuery(val owner: NoteRepository, val sortingType: SortOrder, val caseIndex: Int) : () -> Any {
    /**
     * Each call acquires a new statement and returns one of two cursor types, so the result is
     * typed as Any.
     */
    override fun invoke(): Any {
        val dao = owner.dao
        // Both branches leave out removed notes and list only notes whose folderId is null, the
        // top level.
        return when (caseIndex) {
            0 -> {
                // Any SortOrder not listed here throws IllegalStateException, so a new constant
                // needs a branch in both blocks.
                when (sortingType) {
                    // Every ordering starts with isPinned DESC, so pinned notes lead whatever sort
                    // is chosen. The 0 passed to acquire is the placeholder count, since this SQL
                    // binds nothing. The last argument is different in every branch of both files.
                    SortOrder.DATE_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, modDate ASC", 0), dao, dao.db, arrayOf("Notes"), 21)
                    SortOrder.DATE_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, modDate DESC", 0), dao, dao.db, arrayOf("Notes"), 22)
                    SortOrder.CREATION_DATE_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, creationDate ASC", 0), dao, dao.db, arrayOf("Notes"), 13)
                    SortOrder.CREATION_DATE_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, creationDate DESC", 0), dao, dao.db, arrayOf("Notes"), 14)
                    // Names sort case-insensitively by title, and text only breaks ties between
                    // equal titles, so "apple" sorts before "Banana".
                    SortOrder.NAME_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, title COLLATE NOCASE ASC, text COLLATE NOCASE ASC", 0), dao, dao.db, arrayOf("Notes"), 24)
                    SortOrder.NAME_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, title COLLATE NOCASE DESC, text COLLATE NOCASE DESC", 0), dao, dao.db, arrayOf("Notes"), 25)
                    // Folders rise only within each pin group, so a pinned note still comes before
                    // an unpinned folder.
                    SortOrder.DATE_ASC_PUT_FOLDERS_ON_TOP -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, modDate ASC", 0), dao, dao.db, arrayOf("Notes"), 17)
                    SortOrder.DATE_DESC_PUT_FOLDERS_ON_TOP -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, modDate DESC", 0), dao, dao.db, arrayOf("Notes"), 18)
                    SortOrder.CREATION_DATE_ASC_PUT_FOLDERS_ON_TOP -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, creationDate ASC", 0), dao, dao.db, arrayOf("Notes"), 15)
                    SortOrder.CREATION_DATE_DESC_PUT_FOLDERS_ON_TOP -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, creationDate DESC", 0), dao, dao.db, arrayOf("Notes"), 16)
                    SortOrder.NAME_ASC_PUT_FOLDERS_ON_TOP -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, title COLLATE NOCASE ASC, text COLLATE NOCASE ASC", 0), dao, dao.db, arrayOf("Notes"), 19)
                    SortOrder.NAME_DESC_PUT_FOLDERS_ON_TOP -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, title COLLATE NOCASE DESC, text COLLATE NOCASE DESC", 0), dao, dao.db, arrayOf("Notes"), 20)
                    else -> throw IllegalStateException()
                }
            }

            else -> {
                // This block uses the same filters and orderings as the hidden block, except for
                // not isHidden. Here the cursor class varies with the ordering.
                when (sortingType) {
                    SortOrder.DATE_ASC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, modDate ASC", 0), dao, dao.db, arrayOf("Notes"), 4)
                    SortOrder.DATE_DESC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, modDate DESC", 0), dao, dao.db, arrayOf("Notes"), 5)
                    SortOrder.CREATION_DATE_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, creationDate ASC", 0), dao, dao.db, arrayOf("Notes"), 26)
                    SortOrder.CREATION_DATE_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, creationDate DESC", 0), dao, dao.db, arrayOf("Notes"), 27)
                    SortOrder.NAME_ASC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, title COLLATE NOCASE ASC, text COLLATE NOCASE ASC", 0), dao, dao.db, arrayOf("Notes"), 7)
                    SortOrder.NAME_DESC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, title COLLATE NOCASE DESC, text COLLATE NOCASE DESC", 0), dao, dao.db, arrayOf("Notes"), 8)
                    SortOrder.DATE_ASC_PUT_FOLDERS_ON_TOP -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, modDate ASC", 0), dao, dao.db, arrayOf("Notes"), 0)
                    SortOrder.DATE_DESC_PUT_FOLDERS_ON_TOP -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, modDate DESC", 0), dao, dao.db, arrayOf("Notes"), 1)
                    SortOrder.CREATION_DATE_ASC_PUT_FOLDERS_ON_TOP -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, creationDate ASC", 0), dao, dao.db, arrayOf("Notes"), 28)
                    SortOrder.CREATION_DATE_DESC_PUT_FOLDERS_ON_TOP -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, creationDate DESC", 0), dao, dao.db, arrayOf("Notes"), 29)
                    SortOrder.NAME_ASC_PUT_FOLDERS_ON_TOP -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, title COLLATE NOCASE ASC, text COLLATE NOCASE ASC", 0), dao, dao.db, arrayOf("Notes"), 2)
                    SortOrder.NAME_DESC_PUT_FOLDERS_ON_TOP -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, title COLLATE NOCASE DESC, text COLLATE NOCASE DESC", 0), dao, dao.db, arrayOf("Notes"), 3)
                    else -> throw IllegalStateException()
                }
            }
        }
    }
}
