/*
 * Turns each page of rows that Room's LimitOffsetPagingSource loads into a list of Note objects.
 * The base class runs the query with LIMIT and OFFSET for every page, watches the tables passed to
 * the constructor, and invalidates this source when they change; convertRows is the hook it calls
 * with each page's cursor. convertRows picks a branch by variant. Variants 0 to 19 and any value
 * outside 0..28 map rows inline, while 20 to 28 hand the cursor to the private readNoteList
 * helpers. Each path looks up the eleven column indices by name once through CursorColumns, walks
 * the cursor forward, parses textSpans through converters.spanConverter and adds one Note per row.
 */
package app.notes.dao2

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndex
import com.gv.notes.notes.data.database.Note

/**
 * Paging source for Note rows. query is the SELECT that the base class pages. database and tables
 * go to the base class so it can observe those tables; the array is spread because that parameter
 * is a vararg. converters is read only for its spanConverter. variant is stored and read only by
 * convertRows to choose a branch.
 */
class NoteCursorReader(
    query: RoomSQLiteQuery,
    val converters: NoteDao,
    database: RoomDatabase,
    tables: Array<String>,
    val variant: Int
) : LimitOffsetPagingSource<Note>(query, database, *tables) {
    // Every variant reads the same Note columns; the variant only tells which query built this source.
    public override fun convertRows(cursor: Cursor): ArrayList<Note> {
        // Room calls this once per loaded page, and the returned list becomes that page's data.
        // The when is an expression, so each branch's last value is the result. For example,
        // variant 23 goes to readNoteListFour, while variant 42 or -1 falls through to else.
        return when (variant) {
            // Variant 0. Column indices are resolved once per page before the row loop, so a
            // 50-row page costs 11 name lookups rather than 550.
            0 -> {
                // Lookup is by name, not position, so the query may project columns in any order.
                // A name the query does not return comes back from Room's lookup as -1, and the
                // per-row reads below need a real index.
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // Presizes the list to the page's row count so no add triggers a resize. On an
                // empty page the capacity is 0 and the loop adds nothing.
                val result = ArrayList<Note>(cursor.getCount())
                // moveToNext steps from the cursor's start position before the first row and
                // returns false after the last, so each row is visited once. This relies on the
                // cursor arriving unread; rows already passed would be missing from the page.
                while(cursor.moveToNext()){
                    val item: Note
                    // None of the getters move the cursor; each one reads the current row at an
                    // index resolved before the loop.
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    // Only the parsed form of textSpans reaches the Note. On a windowed SQLite
                    // cursor a NULL column reads as a null string, and that null is passed to
                    // parseSpans unchanged.
                    val textSpans = cursor.getString(columnIndex4)
                    // parseSpans runs once per row inside the loop, so its cost grows with page
                    // size. Nothing here catches its exceptions, so anything it throws leaves
                    // convertRows without a list.
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    // Both dates are read as strings with no conversion here, so they keep
                    // whatever form the table stores.
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    // Flags are stored as integers: 0 becomes false, and any other value, such as
                    // 1 or -1, becomes true. They are not null-checked, and a windowed cursor
                    // reads NULL as 0, which gives false.
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    // folderId is the only column read with an explicit null check. getLong alone
                    // returns 0 for NULL and could not tell a row with no folder from a folder id
                    // of 0.
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        // Example: a NULL folderId gives null here, while a stored 7 gives 7L from
                        // the else branch.
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // Arguments are positional, so their order must match Note's constructor.
                    // Neighbours share types: the two date strings and the four flags. Swapping
                    // two of them on either side would still compile and quietly exchange the
                    // values.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    // Rows are appended in cursor order, so the list keeps whatever ORDER BY the
                    // query applied.
                    result.add(item)
                }
                // This list is the branch's value and is returned for variant 0. An empty page
                // yields an empty list, never null.
                result
            }
            // Variant 1, reached only when variant equals exactly 1.
            1 -> {
                // Each index is just a column position within this page's cursor, and the lookups
                // can run in any order.
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // getCount is bounded by the LIMIT the base class applied, not by the table size.
                // For a 30-row page the list starts with room for 30.
                val result = ArrayList<Note>(cursor.getCount())
                // The loop ends when moveToNext returns false, leaving the cursor after the last
                // row.
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    // textSpans is read as a plain string before it is parsed, so the column must
                    // hold text, or a value SQLite can return as text.
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    // tmpFolderId is declared without a value and set exactly once in one of the
                    // two branches below, which Kotlin accepts for a val.
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    // isRemoved goes through the same nonzero test as the other flags, so a stored
                    // 0 is false and a stored 1 is true.
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    // Each iteration adds exactly one Note, so the list size equals the number of
                    // rows the cursor held.
                    result.add(item)
                }
                // The variant 1 result goes back through the when expression to the base class.
                result
            }
            // Variant 2.
            2 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                // textSpans must be in the projection even though the Note gets only its parsed
                // form. Without it the lookup yields -1 and the read inside the loop has no valid
                // column.
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // The list is new for every call, so pages never share a list object.
                val result = ArrayList<Note>(cursor.getCount())
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    // converters is the NoteDao passed to the constructor. Only its spanConverter
                    // is used here, and the same instance serves every row and page.
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    // Example: a row with isHidden 0, isPinned 1 and isFolder 0 gives false, true
                    // and false.
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    // Reading getLong without this check would turn a NULL into 0L, so the check
                    // has to come first.
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // item is assigned once per iteration and never reused across rows, so each
                    // row gets its own Note.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // Result for variant 2.
                result
            }
            // Variant 3.
            3 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                // folderId is the only column whose value may be kept as null, so its index is
                // used for both isNull and getLong below.
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // Capacity only sets initial storage. The list still grows if the cursor reports
                // fewer rows than it actually yields.
                val result = ArrayList<Note>(cursor.getCount())
                while(cursor.moveToNext()){
                    val item: Note
                    // id is read with getLong, so the column is expected to hold an integer. On a
                    // windowed cursor a NULL reads as 0.
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    // Any nonzero integer counts as hidden; for instance, 2 also gives true.
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        // null here is what Note receives as the folder, distinct from any real
                        // id.
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // The Note is built only after every column of the row has been read. An
                    // exception in any read, or in parseSpans, means no Note for that row and no
                    // list.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // Result for variant 3.
                result
            }
            // Variant 4.
            4 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                // isHidden, isPinned, isFolder and isRemoved each need their own index, because
                // each is read from a separate column.
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // For a page with 0 rows this is an empty list with capacity 0, returned as is.
                val result = ArrayList<Note>(cursor.getCount())
                // Example: a three-row page runs the body three times, and the fourth moveToNext
                // returns false.
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    // modDate is read independently of creationDate. No ordering or comparison
                    // between the two is checked here.
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        // Reached only when the column holds a value, so a stored 0 comes through
                        // as 0L rather than null.
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    // isRemoved is only copied into the Note; rows are not filtered on it here, so
                    // removed rows appear whenever the query returns them.
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    // The add happens after the Note is fully built, so the list never holds a
                    // partly filled entry.
                    result.add(item)
                }
                // Result for variant 4.
                result
            }
            // Variant 5.
            5 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                // isRemoved is the last of the eleven lookups. All of them finish before the first
                // row is read.
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                val result = ArrayList<Note>(cursor.getCount())
                // The cursor is only read and never closed here, so it is left to the caller to
                // close.
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    // title is read with getString, which on a windowed cursor returns null for a
                    // NULL column, so a Note can receive a null title.
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    // isFolder becomes true for any nonzero stored value. This mapping does not
                    // otherwise treat folder rows differently.
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        // Example: a stored folderId of 1024 arrives as 1024L.
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // The same positional order as the other branches: id, title, text, parsed
                    // spans, the two dates, three flags, folder id and isRemoved.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // Result for variant 5.
                result
            }
            // Variant 6.
            6 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                // Lookup for the text column. Its value goes into the Note unchanged, without
                // parsing.
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // The list is typed ArrayList<Note> to match the overridden return type of
                // convertRows.
                val result = ArrayList<Note>(cursor.getCount())
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    // tmpSpans holds the parsed value, while textSpans keeps the raw string only
                    // for this iteration.
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    // A nullable Long is needed because null has to survive into the Note.
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    // Example: isRemoved stored as 0 gives false, and stored as 1 gives true.
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    // Row order in the list matches cursor order, so position n in the page is the
                    // nth row the query returned at this offset.
                    result.add(item)
                }
                result
            }
            // Variant 7.
            7 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                // Each flag column is resolved separately, so the four flags can sit anywhere in
                // the projection.
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // Example: a page of 20 rows presizes to 20 and ends with 20 Notes.
                val result = ArrayList<Note>(cursor.getCount())
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    // The raw spans string is read before either date, but the read order does not
                    // matter, since all reads target the same current row.
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    // isPinned is derived only from the nonzero test. Nothing here reorders pinned
                    // rows, so any pinned-first order must come from the query.
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        // A NULL folderId is kept as null, never replaced with a default.
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // Each Note is built from this row's values alone, with no state carried over
                    // from earlier rows.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // Result for variant 7.
                result
            }
            // Variant 8.
            8 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                // The folderId index is looked up once and reused for both the null test and the
                // read in every iteration.
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                val result = ArrayList<Note>(cursor.getCount())
                // An empty cursor fails the first moveToNext, so the body never runs and an empty
                // list is returned.
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    // title keeps exactly what getString returns, with no trimming or defaulting.
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    // isFolder is computed like the other flags. A NULL value reads as 0 and so as
                    // false.
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        // getLong here reads the full 64-bit value, so large ids are not
                        // truncated.
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // Same argument order as the other branches. Any change to the order of Note's
                    // parameters has to be made in every branch and helper of this class.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // Result for variant 8.
                result
            }
            // Variant 9.
            9 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                // Lookup for textSpans. Its index feeds the getString whose result is then parsed.
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // The capacity hint comes from the cursor, so an exact count keeps add from
                // allocating inside the loop.
                val result = ArrayList<Note>(cursor.getCount())
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    // The parse happens per row, not per page, so two rows with the same raw
                    // string are each parsed separately.
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    // Example: isHidden stored as 1 makes the Note hidden even when isPinned is
                    // also 1. Each flag is independent.
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    // Declared before the if so both branches assign the same val, which is then
                    // passed to Note.
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    // One Note per row, added in cursor order.
                    result.add(item)
                }
                result
            }
            // Variant 10.
            10 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                // modDate gets its own lookup, separate from creationDate, so each date column is
                // found by its own name.
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // The count comes from the page cursor, which holds at most the page size the base
                // class requested.
                val result = ArrayList<Note>(cursor.getCount())
                while(cursor.moveToNext()){
                    val item: Note
                    // id is the first value read and the first constructor argument, matching the
                    // positional order below.
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    // isHidden, isPinned and isFolder use the same != 0 test, which is why a
                    // stored 0 is the only false value.
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        // Example: folderId NULL gives null, so the Note records no folder.
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // Each Note gets eleven values, one per resolved column, with textSpans
                    // replaced by its parsed form.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // Result for variant 10.
                result
            }
            // Variant 11.
            11 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                // isFolder is looked up by name, so moving it in the SELECT does not affect this
                // mapping.
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                val result = ArrayList<Note>(cursor.getCount())
                // moveToNext both advances and signals the end, so no separate position check is
                // needed.
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    // creationDate is read as text. If the column stored a number, SQLite would
                    // convert it to its text form.
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    // isRemoved read last. Example: stored 5 gives true, since only 0 maps to
                    // false.
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    // The Note joins the list right after it is built. Nothing else is added.
                    result.add(item)
                }
                result
            }
            // Variant 12.
            12 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                // Eleven lookups here match the eleven Note constructor arguments, with textSpans
                // feeding the parsed spans.
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // An ArrayList sized from getCount, so later adds do not reallocate while the
                // count holds.
                val result = ArrayList<Note>(cursor.getCount())
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    // The raw spans string comes from the column found as textSpans. An empty
                    // string is passed to parseSpans like any other value.
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    // isPinned stored as 0 gives false. Example: a row with isPinned 0 and
                    // isHidden 1 gives Note(..., true, false, ...).
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    // Checking isNull first keeps a NULL from being turned into 0L by getLong.
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // The positional call depends on Note's parameter order staying as listed
                    // here.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // Result for variant 12.
                result
            }
            // Variant 13.
            13 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                // creationDate lookup. The string it reads goes into Note without parsing.
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // Iterates every row in the page. Rows outside this page are loaded by later
                // convertRows calls on other cursors.
                val result = ArrayList<Note>(cursor.getCount())
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    // spanConverter is fetched from converters on each row, so whatever instance
                    // converters holds at that moment is used.
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    // isFolder true marks the row as a folder in the Note. Example: stored 1 gives
                    // true.
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        // Example: a stored 3 becomes 3L and is passed as the Note's folder id.
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // Note is built in one call, so all eleven values are fixed when the row is
                    // mapped.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    result.add(item)
                }
                result
            }
            // Variant 14.
            14 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                // isPinned lookup. Its index serves the nonzero test in every iteration of this
                // page.
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                val result = ArrayList<Note>(cursor.getCount())
                // The loop reads forward only and does not rewind, so after this call the cursor
                // stays at its end.
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    // text may come back as null from getString on a NULL column, and that value
                    // is passed to Note unchanged.
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    // Flags derive from getInt. Example: a row storing isHidden 0, isPinned 0 and
                    // isFolder 1 gives false, false and true.
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        // null marks the absence of a folder in the Note.
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    // The list grows by one per row, so after n rows it holds n Notes.
                    result.add(item)
                }
                // Result for variant 14.
                result
            }
            // Variant 15.
            15 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                // Last lookup before the list is created. All indices must be known before the
                // first row is read.
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // Example: a final page holding only 7 of the requested rows presizes to 7.
                val result = ArrayList<Note>(cursor.getCount())
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    // modDate, like creationDate, is taken as a string with no validation here.
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    // Nullable because the column may be NULL, which the Note keeps as null.
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // The parsed tmpSpans, not the raw textSpans, takes the fourth argument slot.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // Result for variant 15.
                result
            }
            // Variant 16.
            16 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                // creationDate is found by name, and its index is reused for every row of the
                // page.
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                val result = ArrayList<Note>(cursor.getCount())
                // Example: two rows mean two passes through the body, then moveToNext returns
                // false.
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    // parseSpans receives the raw string of the current row only, so each Note's
                    // spans come from its own row.
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    // isRemoved is not used to skip rows, so a row with isRemoved 1 still becomes
                    // a Note with isRemoved true.
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // Argument order: id, title, text, spans, creationDate, modDate, isHidden,
                    // isPinned, isFolder, folderId, isRemoved.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // Result for variant 16.
                result
            }
            // Variant 17.
            17 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                // title lookup. A missing title column would make this -1 for the whole page.
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // The capacity is set once per call, and the loop then fills the list.
                val result = ArrayList<Note>(cursor.getCount())
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    // textSpans is read as text before parsing. A NULL value reaches parseSpans as
                    // null.
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    // Example: isPinned stored as -1 still gives true, since the test is nonzero
                    // rather than equal to 1.
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        tmpFolderId = null
                    } else {
                        // The value is read only after the null check fails, so it is a real
                        // stored id.
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    // One add per loop pass, and no Note is dropped or merged.
                    result.add(item)
                }
                result
            }
            // Variant 18.
            18 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                // isFolder is resolved once and then read per row through the nonzero test.
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // For a page of 100 rows the list starts with capacity 100.
                val result = ArrayList<Note>(cursor.getCount())
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    // creationDate is read as stored, so two rows may hold strings in different
                    // forms without any error here.
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    // isFolder uses getInt on the index found for isFolder. If that column is
                    // NULL, the windowed cursor yields 0, so the result is false.
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    val tmpFolderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        // The folder id becomes null only when the column is NULL, never for a
                        // stored 0.
                        tmpFolderId = null
                    } else {
                        tmpFolderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // Each row's Note uses the same converters instance for spans, so parsing
                    // behaves alike across the page.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        tmpFolderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // Result for variant 18.
                result
            }
            // Variant 19. Its local for the folder id is named folderId rather than tmpFolderId,
            // with the same behaviour.
            19 -> {
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                // modDate lookup. The index goes into the getString call inside the loop.
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                val result = ArrayList<Note>(cursor.getCount())
                // The loop ends on the first false from moveToNext, so a cursor with n rows yields
                // n iterations.
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    // Spans are parsed before the dates are read, but each read targets the
                    // current row, so the order does not change the result.
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    // folderId is a val set in exactly one branch of the following if.
                    val folderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        folderId = null
                    } else {
                        folderId = cursor.getLong(columnIndex10)
                    }
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // The Note receives folderId, which is either null or the stored long.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        folderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // Result for variant 19.
                result
            }
            // Variants 20 to 28 each map to one helper. Only this line calls readNoteListOne, so
            // it runs only for variant 20.
            20 -> readNoteListOne(cursor)
            // Variant 21 goes to readNoteListTwo.
            21 -> readNoteListTwo(cursor)
            // Variant 22 goes to readNoteListThree.
            22 -> readNoteListThree(cursor)
            // Variant 23 goes to readNoteListFour.
            23 -> readNoteListFour(cursor)
            // Variant 24 goes to readNoteListFive.
            24 -> readNoteListFive(cursor)
            // Variant 25 goes to readNoteListSix.
            25 -> readNoteListSix(cursor)
            // Variant 26 goes to readNoteListSeven.
            26 -> readNoteListSeven(cursor)
            // Variant 27 goes to readNoteListEight.
            27 -> readNoteListEight(cursor)
            // Variant 28 goes to readNoteListNine. Any value not matched above, including
            // negatives and anything above 28, falls to else.
            28 -> readNoteListNine(cursor)
            else -> {
                // The fallback branch, which makes the when exhaustive, so convertRows returns a
                // list for every Int variant.
                val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
                val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
                val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
                val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
                val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
                val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
                val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
                val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
                val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
                val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
                // The last lookup in the fallback. All eleven must succeed for the reads below to
                // find their columns.
                val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
                // Example: variant 99 with a 12-row page reaches here and presizes to 12.
                val result = ArrayList<Note>(cursor.getCount())
                // The same forward walk from before the first row. An empty page returns an empty
                // list.
                while(cursor.moveToNext()){
                    val item: Note
                    val id = cursor.getLong(columnIndex)
                    val title = cursor.getString(columnIndex2)
                    val text = cursor.getString(columnIndex3)
                    val textSpans = cursor.getString(columnIndex4)
                    // Parsed per row through converters.spanConverter, as in the numbered
                    // branches.
                    val tmpSpans =
                        converters.spanConverter.parseSpans(textSpans)
                    val creationDate = cursor.getString(columnIndex5)
                    val modDate = cursor.getString(columnIndex6)
                    val isHidden = cursor.getInt(columnIndex7) != 0;
                    val isPinned = cursor.getInt(columnIndex8) != 0;
                    val isFolder = cursor.getInt(columnIndex9) != 0;
                    // Null-aware folder id, so NULL stays null and 0 stays 0.
                    val folderId: Long?
                    if (cursor.isNull(columnIndex10)) {
                        folderId = null
                    } else {
                        folderId = cursor.getLong(columnIndex10)
                    }
                    // A stored 0 gives false and any nonzero value gives true.
                    val isRemoved = cursor.getInt(columnIndex11) != 0;
                    // Same positional Note call, so this branch also depends on Note's parameter
                    // order.
                    item = Note(
                        id,
                        title,
                        text,
                        tmpSpans,
                        creationDate,
                        modDate,
                        isHidden,
                        isPinned,
                        isFolder,
                        folderId,
                        isRemoved
                    )
                    result.add(item)
                }
                // The fallback's list is what convertRows returns for unmatched variants.
                result
            }
        }
    }

    /**
     * Maps a page cursor to Notes for variant 20. The caller passes the cursor unread, and this
     * returns a new list holding one Note per row in cursor order.
     */
    private fun readNoteListOne(cursor: Cursor) : ArrayList<Note>{
        val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
        val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
        val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
        val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
        val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
        val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
        val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
        val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
        val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
        val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
        val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
        // Presized from the page cursor's row count.
        val result = ArrayList<Note>(cursor.getCount())
        // Reads every remaining row. Called once per page, so the cursor is consumed once.
        while(cursor.moveToNext()){
            val item: Note
            val id = cursor.getLong(columnIndex)
            val title = cursor.getString(columnIndex2)
            val text = cursor.getString(columnIndex3)
            val textSpans = cursor.getString(columnIndex4)
            // Spans are parsed per row. An exception here propagates out through convertRows.
            val tmpSpans =
                converters.spanConverter.parseSpans(textSpans)
            val creationDate = cursor.getString(columnIndex5)
            val modDate = cursor.getString(columnIndex6)
            val isHidden = cursor.getInt(columnIndex7) != 0;
            val isPinned = cursor.getInt(columnIndex8) != 0;
            val isFolder = cursor.getInt(columnIndex9) != 0;
            // Null-checked so a missing folder is kept as null rather than read as 0.
            val folderId: Long?
            if (cursor.isNull(columnIndex10)) {
                folderId = null
            } else {
                folderId = cursor.getLong(columnIndex10)
            }
            val isRemoved = cursor.getInt(columnIndex11) != 0;
            // Built positionally in the same order as every branch of convertRows.
            item = Note(
                id,
                title,
                text,
                tmpSpans,
                creationDate,
                modDate,
                isHidden,
                isPinned,
                isFolder,
                folderId,
                isRemoved
            )
            result.add(item)
        }
        // Returned to convertRows, which returns it unchanged to the base class.
        return result
    }
    /**
     * Variant 21 mapper, with the same reads and result as readNoteListOne.
     */
    private fun readNoteListTwo(cursor: Cursor) : ArrayList<Note>{
        val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
        val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
        val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
        val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
        val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
        val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
        val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
        val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
        val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
        val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
        val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
        // Example: a 25-row page gives capacity 25 and ends with 25 Notes.
        val result = ArrayList<Note>(cursor.getCount())
        while(cursor.moveToNext()){
            val item: Note
            val id = cursor.getLong(columnIndex)
            val title = cursor.getString(columnIndex2)
            val text = cursor.getString(columnIndex3)
            val textSpans = cursor.getString(columnIndex4)
            // raw textSpans goes through spanConverter once per row.
            val tmpSpans =
                converters.spanConverter.parseSpans(textSpans)
            val creationDate = cursor.getString(columnIndex5)
            val modDate = cursor.getString(columnIndex6)
            val isHidden = cursor.getInt(columnIndex7) != 0;
            val isPinned = cursor.getInt(columnIndex8) != 0;
            val isFolder = cursor.getInt(columnIndex9) != 0;
            val folderId: Long?
            if (cursor.isNull(columnIndex10)) {
                folderId = null
            } else {
                // Example: stored 11 gives 11L.
                folderId = cursor.getLong(columnIndex10)
            }
            val isRemoved = cursor.getInt(columnIndex11) != 0;
            // Four Boolean arguments in a row mean a positional slip would still compile, so their
            // order must stay matched to Note.
            item = Note(
                id,
                title,
                text,
                tmpSpans,
                creationDate,
                modDate,
                isHidden,
                isPinned,
                isFolder,
                folderId,
                isRemoved
            )
            result.add(item)
        }
        // Returns the filled list, or an empty one for a page with no rows.
        return result
    }

    /**
     * Variant 22 mapper. It resolves indices once and then maps each row.
     */
    private fun readNoteListThree(cursor: Cursor) : ArrayList<Note>{
        val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
        val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
        val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
        val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
        val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
        val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
        val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
        val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
        val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
        // The folderId index serves both isNull and getLong in the loop.
        val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
        val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
        val result = ArrayList<Note>(cursor.getCount())
        while(cursor.moveToNext()){
            val item: Note
            val id = cursor.getLong(columnIndex)
            val title = cursor.getString(columnIndex2)
            val text = cursor.getString(columnIndex3)
            val textSpans = cursor.getString(columnIndex4)
            // Each row's spans come only from its own textSpans value.
            val tmpSpans =
                converters.spanConverter.parseSpans(textSpans)
            val creationDate = cursor.getString(columnIndex5)
            val modDate = cursor.getString(columnIndex6)
            val isHidden = cursor.getInt(columnIndex7) != 0;
            val isPinned = cursor.getInt(columnIndex8) != 0;
            val isFolder = cursor.getInt(columnIndex9) != 0;
            // The declared-then-assigned val makes both branches set the same variable exactly
            // once.
            val folderId: Long?
            if (cursor.isNull(columnIndex10)) {
                folderId = null
            } else {
                folderId = cursor.getLong(columnIndex10)
            }
            val isRemoved = cursor.getInt(columnIndex11) != 0;
            item = Note(
                id,
                title,
                text,
                tmpSpans,
                creationDate,
                modDate,
                isHidden,
                isPinned,
                isFolder,
                folderId,
                isRemoved
            )
            // Appended in cursor order.
            result.add(item)
        }
        return result
    }

    /**
     * Variant 23 mapper. It consumes the cursor forward once.
     */
    private fun readNoteListFour(cursor: Cursor) : ArrayList<Note>{
        val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
        val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
        val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
        val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
        val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
        val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
        val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
        val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
        val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
        val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
        val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
        // Capacity comes from the page, which is at most the LIMIT applied by the base class.
        val result = ArrayList<Note>(cursor.getCount())
        while(cursor.moveToNext()){
            val item: Note
            val id = cursor.getLong(columnIndex)
            val title = cursor.getString(columnIndex2)
            val text = cursor.getString(columnIndex3)
            val textSpans = cursor.getString(columnIndex4)
            val tmpSpans =
                converters.spanConverter.parseSpans(textSpans)
            // The string is stored as read, without conversion.
            val creationDate = cursor.getString(columnIndex5)
            val modDate = cursor.getString(columnIndex6)
            val isHidden = cursor.getInt(columnIndex7) != 0;
            val isPinned = cursor.getInt(columnIndex8) != 0;
            val isFolder = cursor.getInt(columnIndex9) != 0;
            val folderId: Long?
            if (cursor.isNull(columnIndex10)) {
                // NULL gives null, so the Note has no folder.
                folderId = null
            } else {
                folderId = cursor.getLong(columnIndex10)
            }
            // Example: isRemoved 1 gives true, and the row is still included.
            val isRemoved = cursor.getInt(columnIndex11) != 0;
            item = Note(
                id,
                title,
                text,
                tmpSpans,
                creationDate,
                modDate,
                isHidden,
                isPinned,
                isFolder,
                folderId,
                isRemoved
            )
            result.add(item)
        }
        // The list goes back through convertRows for variant 23.
        return result
    }

    /**
     * Variant 24 mapper, reading the same eleven columns by name.
     */
    private fun readNoteListFive(cursor: Cursor) : ArrayList<Note>{
        val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
        val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
        val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
        val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
        val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
        val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
        val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
        val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
        val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
        val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
        val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
        // An empty page gives an empty list and skips the loop entirely.
        val result = ArrayList<Note>(cursor.getCount())
        while(cursor.moveToNext()){
            val item: Note
            val id = cursor.getLong(columnIndex)
            val title = cursor.getString(columnIndex2)
            val text = cursor.getString(columnIndex3)
            val textSpans = cursor.getString(columnIndex4)
            // Spans are parsed before the dates and flags are read, all from the current row.
            val tmpSpans =
                converters.spanConverter.parseSpans(textSpans)
            val creationDate = cursor.getString(columnIndex5)
            val modDate = cursor.getString(columnIndex6)
            val isHidden = cursor.getInt(columnIndex7) != 0;
            val isPinned = cursor.getInt(columnIndex8) != 0;
            val isFolder = cursor.getInt(columnIndex9) != 0;
            val folderId: Long?
            if (cursor.isNull(columnIndex10)) {
                // Only a NULL column leads here; a stored 0 takes the else branch.
                folderId = null
            } else {
                folderId = cursor.getLong(columnIndex10)
            }
            val isRemoved = cursor.getInt(columnIndex11) != 0;
            // Positional constructor call whose order must match Note.
            item = Note(
                id,
                title,
                text,
                tmpSpans,
                creationDate,
                modDate,
                isHidden,
                isPinned,
                isFolder,
                folderId,
                isRemoved
            )
            result.add(item)
        }
        // Returned for variant 24.
        return result
    }

    /**
     * Variant 25 mapper.
     */
    private fun readNoteListSix(cursor: Cursor) : ArrayList<Note>{
        val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
        val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
        val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
        val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
        val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
        // modDate is found by name, so its place in the SELECT does not matter.
        val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
        val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
        val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
        val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
        val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
        val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
        // Example: a single-row page presizes to 1, and the loop runs once.
        val result = ArrayList<Note>(cursor.getCount())
        while(cursor.moveToNext()){
            val item: Note
            val id = cursor.getLong(columnIndex)
            val title = cursor.getString(columnIndex2)
            val text = cursor.getString(columnIndex3)
            val textSpans = cursor.getString(columnIndex4)
            val tmpSpans =
                converters.spanConverter.parseSpans(textSpans)
            // creationDate is read as a string.
            val creationDate = cursor.getString(columnIndex5)
            val modDate = cursor.getString(columnIndex6)
            val isHidden = cursor.getInt(columnIndex7) != 0;
            val isPinned = cursor.getInt(columnIndex8) != 0;
            val isFolder = cursor.getInt(columnIndex9) != 0;
            val folderId: Long?
            if (cursor.isNull(columnIndex10)) {
                // Reads the stored id as a 64-bit long.
                folderId = null
            } else {
                folderId = cursor.getLong(columnIndex10)
            }
            val isRemoved = cursor.getInt(columnIndex11) != 0;
            item = Note(
                id,
                title,
                text,
                tmpSpans,
                creationDate,
                modDate,
                isHidden,
                isPinned,
                isFolder,
                folderId,
                isRemoved
            )
            result.add(item)
        }
        // Returned for variant 25.
        return result
    }

    /**
     * Variant 26 mapper.
     */
    private fun readNoteListSeven(cursor: Cursor) : ArrayList<Note>{
        val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
        val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
        val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
        val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
        val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
        val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
        val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
        val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
        val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
        val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
        val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
        // The capacity follows the page cursor's reported row count.
        val result = ArrayList<Note>(cursor.getCount())
        while(cursor.moveToNext()){
            val item: Note
            val id = cursor.getLong(columnIndex)
            val title = cursor.getString(columnIndex2)
            val text = cursor.getString(columnIndex3)
            val textSpans = cursor.getString(columnIndex4)
            // Spans are parsed per row, and null input is passed through to parseSpans.
            val tmpSpans =
                converters.spanConverter.parseSpans(textSpans)
            val creationDate = cursor.getString(columnIndex5)
            val modDate = cursor.getString(columnIndex6)
            val isHidden = cursor.getInt(columnIndex7) != 0;
            val isPinned = cursor.getInt(columnIndex8) != 0;
            val isFolder = cursor.getInt(columnIndex9) != 0;
            val folderId: Long?
            if (cursor.isNull(columnIndex10)) {
                // Example: NULL gives null, so no folder is set on the Note.
                folderId = null
            } else {
                folderId = cursor.getLong(columnIndex10)
            }
            val isRemoved = cursor.getInt(columnIndex11) != 0;
            item = Note(
                id,
                title,
                text,
                tmpSpans,
                creationDate,
                modDate,
                isHidden,
                isPinned,
                isFolder,
                folderId,
                isRemoved
            )
            // One Note appended per row.
            result.add(item)
        }
        return result
    }

    /**
     * Variant 27 mapper.
     */
    private fun readNoteListEight(cursor: Cursor) : ArrayList<Note>{
        val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
        val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
        val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
        val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
        val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
        val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
        val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
        val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
        val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
        val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
        val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
        // New list per call, with no sharing between pages.
        val result = ArrayList<Note>(cursor.getCount())
        while(cursor.moveToNext()){
            val item: Note
            val id = cursor.getLong(columnIndex)
            val title = cursor.getString(columnIndex2)
            val text = cursor.getString(columnIndex3)
            val textSpans = cursor.getString(columnIndex4)
            val tmpSpans =
                converters.spanConverter.parseSpans(textSpans)
            val creationDate = cursor.getString(columnIndex5)
            val modDate = cursor.getString(columnIndex6)
            // Example: isHidden 4 gives true, since only 0 gives false.
            val isHidden = cursor.getInt(columnIndex7) != 0;
            val isPinned = cursor.getInt(columnIndex8) != 0;
            val isFolder = cursor.getInt(columnIndex9) != 0;
            val folderId: Long?
            if (cursor.isNull(columnIndex10)) {
                folderId = null
            } else {
                // Reached only for a non-NULL column, so the read value is kept as is, including
                // 0.
                folderId = cursor.getLong(columnIndex10)
            }
            val isRemoved = cursor.getInt(columnIndex11) != 0;
            item = Note(
                id,
                title,
                text,
                tmpSpans,
                creationDate,
                modDate,
                isHidden,
                isPinned,
                isFolder,
                folderId,
                isRemoved
            )
            result.add(item)
        }
        // Returned for variant 27.
        return result
    }

    /**
     * Variant 28 mapper, the last helper reached from convertRows.
     */
    private fun readNoteListNine(cursor: Cursor) : ArrayList<Note>{
        val columnIndex = CursorColumns.getColumnIndex(cursor, "id")
        val columnIndex2 = CursorColumns.getColumnIndex(cursor, "title")
        val columnIndex3 = CursorColumns.getColumnIndex(cursor, "text")
        val columnIndex4 = CursorColumns.getColumnIndex(cursor, "textSpans")
        val columnIndex5 = CursorColumns.getColumnIndex(cursor, "creationDate")
        val columnIndex6 = CursorColumns.getColumnIndex(cursor, "modDate")
        val columnIndex7 = CursorColumns.getColumnIndex(cursor, "isHidden")
        val columnIndex8 = CursorColumns.getColumnIndex(cursor, "isPinned")
        val columnIndex9 = CursorColumns.getColumnIndex(cursor, "isFolder")
        val columnIndex10 = CursorColumns.getColumnIndex(cursor, "folderId")
        val columnIndex11 = CursorColumns.getColumnIndex(cursor, "isRemoved")
        // Presized from the row count of this page.
        val result = ArrayList<Note>(cursor.getCount())
        while(cursor.moveToNext()){
            val item: Note
            val id = cursor.getLong(columnIndex)
            val title = cursor.getString(columnIndex2)
            val text = cursor.getString(columnIndex3)
            val textSpans = cursor.getString(columnIndex4)
            // The parsed spans, not the raw string, go into the Note.
            val tmpSpans =
                converters.spanConverter.parseSpans(textSpans)
            val creationDate = cursor.getString(columnIndex5)
            val modDate = cursor.getString(columnIndex6)
            val isHidden = cursor.getInt(columnIndex7) != 0;
            val isPinned = cursor.getInt(columnIndex8) != 0;
            val isFolder = cursor.getInt(columnIndex9) != 0;
            val folderId: Long?
            if (cursor.isNull(columnIndex10)) {
                // A NULL folderId is kept as null.
                folderId = null
            } else {
                folderId = cursor.getLong(columnIndex10)
            }
            val isRemoved = cursor.getInt(columnIndex11) != 0;
            // Same eleven-argument positional order as the rest of the class.
            item = Note(
                id,
                title,
                text,
                tmpSpans,
                creationDate,
                modDate,
                isHidden,
                isPinned,
                isFolder,
                folderId,
                isRemoved
            )
            result.add(item)
        }
        // Returned for variant 28.
        return result
    }
}

// Column lookups by name for the row mappings above (Room's CursorUtil.getColumnIndex).
private object CursorColumns {
    /**
     * Passes the result of Room's lookup through unchanged, so -1 for an absent name reaches
     * callers as is. Every mapping path in this class resolves its indices here.
     */
    fun getColumnIndex(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndex(cursor, name)
}
