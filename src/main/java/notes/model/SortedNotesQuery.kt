/*
 * Turns a SortingType and a caseIndex into a Room statement over the Notes table and wraps it in a
 * cursor object that invoke returns as Any. Both branches read only notes that are not removed and
 * have a null folderId, so notes inside folders never appear here; the branches differ only in the
 * isHidden test. Each ORDER BY first puts pinned rows ahead, then applies the order named by the
 * SortingType constant. A fresh statement is acquired on every invoke call, and none of the SQL
 * has placeholders, hence the argument count 0.
 */
package notes.model

import androidx.room.RoomSQLiteQuery
import app.notes.dao2.NoteCursorMapper
import app.notes.dao2.NoteCursorReader

// caseIndex 0 pages the hidden notes, any other value the visible ones.
class SortedNotesQuery(val owner: NoteRepository, val sortingType: SortingType, val caseIndex: Int) : () -> Any {
    /**
     * The returned object is either a NoteCursorMapper or a NoteCursorReader depending on the
     * case, so a caller that needs one of these types has to check before casting.
     */
    override fun invoke(): Any {
        // dao is read from owner once per call, and both it and its db are passed to each cursor
        // constructor.
        val dao = owner.dao
        return when (caseIndex) {
            0 -> {
                // Any SortingType not listed here throws IllegalStateException, so a new constant
                // needs a branch in both blocks.
                when (sortingType) {
                    // isPinned DESC comes first in every ordering, so with MOD_DATE_ASC a pinned
                    // note modified long ago still precedes an unpinned note modified later; the
                    // date only orders notes within the pinned group and within the unpinned
                    // group.
                    SortingType.MOD_DATE_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, modDate ASC", 0), dao, dao.db, arrayOf("Notes"), 21)
                    SortingType.MOD_DATE_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, modDate DESC", 0), dao, dao.db, arrayOf("Notes"), 22)
                    SortingType.CREATION_DATE_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, creationDate ASC", 0), dao, dao.db, arrayOf("Notes"), 13)
                    SortingType.CREATION_DATE_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, creationDate DESC", 0), dao, dao.db, arrayOf("Notes"), 14)
                    // COLLATE NOCASE folds only ASCII letters, so "apple" and "Apple" tie on title
                    // and their text decides the order, while accented capitals still compare
                    // case-sensitively.
                    SortingType.TEXT_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, title COLLATE NOCASE ASC, text COLLATE NOCASE ASC", 0), dao, dao.db, arrayOf("Notes"), 24)
                    SortingType.TEXT_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, title COLLATE NOCASE DESC, text COLLATE NOCASE DESC", 0), dao, dao.db, arrayOf("Notes"), 25)
                    // The FOLDERS_FIRST orderings put isFolder after isPinned, so a pinned plain
                    // note still comes before an unpinned folder; folders lead only within each
                    // pin group.
                    SortingType.FOLDERS_FIRST_AND_MOD_DATE_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, modDate ASC", 0), dao, dao.db, arrayOf("Notes"), 17)
                    SortingType.FOLDERS_FIRST_AND_MOD_DATE_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, modDate DESC", 0), dao, dao.db, arrayOf("Notes"), 18)
                    SortingType.FOLDERS_FIRST_AND_CREATION_DATE_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, creationDate ASC", 0), dao, dao.db, arrayOf("Notes"), 15)
                    SortingType.FOLDERS_FIRST_AND_CREATION_DATE_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, creationDate DESC", 0), dao, dao.db, arrayOf("Notes"), 16)
                    SortingType.FOLDERS_FIRST_AND_TITLE_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, title COLLATE NOCASE ASC, text COLLATE NOCASE ASC", 0), dao, dao.db, arrayOf("Notes"), 19)
                    SortingType.FOLDERS_FIRST_AND_TITLE_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, title COLLATE NOCASE DESC, text COLLATE NOCASE DESC", 0), dao, dao.db, arrayOf("Notes"), 20)
                    else -> throw IllegalStateException()
                }
            }

            else -> {
                // Unlike the hidden branch, which always builds a NoteCursorMapper, this branch
                // uses NoteCursorReader for the modification-date, text and title orderings and
                // NoteCursorMapper for the four creation-date orderings.
                when (sortingType) {
                    // The trailing integer differs in every case of this class and of
                    // SearchNotesQuery, so no two statements here pass the same value to their
                    // cursor constructor.
                    SortingType.MOD_DATE_ASC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, modDate ASC", 0), dao, dao.db, arrayOf("Notes"), 4)
                    SortingType.MOD_DATE_DESC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, modDate DESC", 0), dao, dao.db, arrayOf("Notes"), 5)
                    SortingType.CREATION_DATE_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, creationDate ASC", 0), dao, dao.db, arrayOf("Notes"), 26)
                    SortingType.CREATION_DATE_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, creationDate DESC", 0), dao, dao.db, arrayOf("Notes"), 27)
                    // Rows equal on all ORDER BY keys, such as two unpinned notes with the same
                    // title and text, come back in an order SQLite leaves undefined.
                    SortingType.TEXT_ASC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, title COLLATE NOCASE ASC, text COLLATE NOCASE ASC", 0), dao, dao.db, arrayOf("Notes"), 7)
                    SortingType.TEXT_DESC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, title COLLATE NOCASE DESC, text COLLATE NOCASE DESC", 0), dao, dao.db, arrayOf("Notes"), 8)
                    SortingType.FOLDERS_FIRST_AND_MOD_DATE_ASC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, modDate ASC", 0), dao, dao.db, arrayOf("Notes"), 0)
                    SortingType.FOLDERS_FIRST_AND_MOD_DATE_DESC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, modDate DESC", 0), dao, dao.db, arrayOf("Notes"), 1)
                    SortingType.FOLDERS_FIRST_AND_CREATION_DATE_ASC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, creationDate ASC", 0), dao, dao.db, arrayOf("Notes"), 28)
                    SortingType.FOLDERS_FIRST_AND_CREATION_DATE_DESC -> NoteCursorMapper(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, creationDate DESC", 0), dao, dao.db, arrayOf("Notes"), 29)
                    SortingType.FOLDERS_FIRST_AND_TITLE_ASC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, title COLLATE NOCASE ASC, text COLLATE NOCASE ASC", 0), dao, dao.db, arrayOf("Notes"), 2)
                    // The DESC title orderings also reverse the text tiebreak, so among equal
                    // titles the text sorts Z to A as well.
                    SortingType.FOLDERS_FIRST_AND_TITLE_DESC -> NoteCursorReader(RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE not isRemoved AND not isHidden AND folderId is null ORDER BY isPinned DESC, isFolder DESC, title COLLATE NOCASE DESC, text COLLATE NOCASE DESC", 0), dao, dao.db, arrayOf("Notes"), 3)
                    else -> throw IllegalStateException()
                }
            }
        }
    }
}
