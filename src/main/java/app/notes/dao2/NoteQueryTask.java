/*
 * Turns a prepared Room query into Note objects, and the kind value decides the result shape: one
 * Note that must exist, one Note or null, or a list of Notes. Each call() runs the query on the
 * dao's database and looks up every column index by name once. It then reads each row into a Note,
 * converting integer flags to booleans, a nullable folder id to a Long, and the stored span text
 * through the dao's span converter. The cursor is closed in a finally block on every path. The
 * query object is released either at the end of call() or later in finalize(), also chosen by
 * kind, so the two switches have to stay in step when a kind is added or moved.
 */
package app.notes.dao2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.gv.notes.notes.data.database.Note;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Read queries for {@link NoteDao}. The {@code kind} int selects the query shape.
 *
 * <p>{@code call()} maps the cursor into the requested Note shape. Kinds 1, 3 and 4
 * release the query once the cursor is closed; kinds 0, 2 and 5 release it on
 * finalization.
 */
public final class NoteQueryTask implements Callable<Object> {
    /**
     * Fixed at construction and read by both call() and finalize(). Kind 0 gives a required single
     * Note, kind 3 an optional single Note, and kinds 1, 2, 4 and any other value give a list of
     * Notes.
     */
    public final int kind;
    /**
     * Supplies the database the query runs on and the span converter for the textSpans column; it
     * is read on every call() and never reassigned.
     */
    public final NoteDao dao;
    /**
     * Holds the SQL and its bound arguments. Room keeps these objects in a shared pool, so after
     * release() Room may hand the same object to another acquirer.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores the three values and checks none of them; a null dao fails with
     * NullPointerException as soon as call() reads its database.
     */
    public NoteQueryTask(NoteDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Returns Object so one class can serve every kind; the caller has to cast the result to Note
     * or List<Note> to match the kind it passed in.
     */
    @Override
    public Object call() {
        // The six branches share the same row-mapping code. They differ only in how many rows are
        // read, what an empty result gives, and whether query.release() runs in finally.
        switch (kind) {
            // Required single row: the first row becomes the Note, any further rows are ignored,
            // and an empty result is an error rather than a null.
            case 0: {
                final NoteDao dao = this.dao;
                // Runs the query synchronously on the calling thread; false asks Room for the
                // cursor itself rather than an in-memory copy.
                final Cursor _cursor = DBUtil.query(dao.database, query, false);
                try {
                    // Positions are resolved by name once, before any row is read.
                    // getColumnIndexOrThrow throws if the result set lacks a column, so a SELECT
                    // that omits any of these eleven names fails here before mapping starts.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfTextSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "textSpans");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfModDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modDate");
                    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
                    final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
                    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                    final Note _result;
                    // moveToFirst returns false only when the cursor has no rows, which sends
                    // control to the exception in the else branch.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpText;
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                        final String _tmp;
                        // The spans column arrives as raw text and becomes usable only after the
                        // converter on the next step turns it into the List the Note constructor
                        // takes.
                        _tmp = _cursor.getString(_cursorIndexOfTextSpans);
                        final List _tmpTextSpans;
                        // Whatever parseSpans returns for this row, including for a NULL column,
                        // is passed into the Note unchanged.
                        _tmpTextSpans = dao.spanConverter.parseSpans(_tmp);
                        final String _tmpCreationDate;
                        // Dates are read as text with no parsing here, so the Note receives
                        // exactly the stored string.
                        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
                        final String _tmpModDate;
                        _tmpModDate = _cursor.getString(_cursorIndexOfModDate);
                        final boolean _tmpIsHidden;
                        final int _tmp_1;
                        // SQLite has no boolean type, so the flag is stored as an integer and any
                        // nonzero value counts as true: 1 or 2 become true, and 0 becomes false.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                        _tmpIsHidden = _tmp_1 != 0;
                        final boolean _tmpIsPinned;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
                        _tmpIsPinned = _tmp_2 != 0;
                        final boolean _tmpIsFolder;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFolder);
                        _tmpIsFolder = _tmp_3 != 0;
                        final Long _tmpFolderId;
                        // getLong cannot return null, so the NULL check has to come first. It
                        // keeps a missing folder as a null Long instead of turning it into a plain
                        // long that could pass for a real folder id.
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null;
                        } else {
                            // Reached only for a non-NULL value, so the long is boxed into the
                            // Long the Note constructor expects.
                            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final boolean _tmpIsRemoved;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
                        _tmpIsRemoved = _tmp_4 != 0;
                        // Arguments must follow the Note constructor's parameter order exactly.
                        // title and text are adjacent Strings, as are creationDate and modDate, so
                        // swapping either pair would still compile and silently mix the fields.
                        _result = new Note(_tmpId, _tmpTitle, _tmpText, _tmpTextSpans, _tmpCreationDate, _tmpModDate, _tmpIsHidden, _tmpIsPinned, _tmpIsFolder, _tmpFolderId, _tmpIsRemoved);
                    } else {
                        // Thrown inside the try block, so the finally below still closes the
                        // cursor before the exception reaches the caller.
                        throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.gv.notes.notes.`data`.database.Note>.");
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; the query object stays bound with its arguments,
                    // so call() can run it again for this kind.
                    _cursor.close();
                }
            }
            // List result. Once the rows are read, the query is handed back to Room's pool, so
            // this branch uses the query once.
            case 1: {
                final NoteDao dao = this.dao;
                final Cursor _cursor = DBUtil.query(dao.database, query, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfTextSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "textSpans");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfModDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modDate");
                    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
                    final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
                    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                    // getCount() sizes the list up front; a result with no rows yields an empty
                    // list, never null.
                    final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext both advances and
                    // tests. The body sees each row exactly once, and the loop ends when
                    // moveToNext returns false.
                    while (_cursor.moveToNext()) {
                        final Note _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpText;
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTextSpans);
                        final List _tmpTextSpans;
                        _tmpTextSpans = dao.spanConverter.parseSpans(_tmp);
                        final String _tmpCreationDate;
                        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
                        final String _tmpModDate;
                        _tmpModDate = _cursor.getString(_cursorIndexOfModDate);
                        final boolean _tmpIsHidden;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                        _tmpIsHidden = _tmp_1 != 0;
                        final boolean _tmpIsPinned;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
                        _tmpIsPinned = _tmp_2 != 0;
                        final boolean _tmpIsFolder;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFolder);
                        _tmpIsFolder = _tmp_3 != 0;
                        final Long _tmpFolderId;
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null;
                        } else {
                            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final boolean _tmpIsRemoved;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
                        _tmpIsRemoved = _tmp_4 != 0;
                        _item = new Note(_tmpId, _tmpTitle, _tmpText, _tmpTextSpans, _tmpCreationDate, _tmpModDate, _tmpIsHidden, _tmpIsPinned, _tmpIsFolder, _tmpFolderId, _tmpIsRemoved);
                        // Rows are appended in cursor order, so the list keeps whatever ordering
                        // the SQL produces.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Runs after close(), including when mapping throws. From here on the object
                    // belongs to Room's pool, so this task must not run call() again for this
                    // kind.
                    query.release();
                }
            }
            // Same list mapping as kind 1, but the query is not released here. The task can
            // therefore be run repeatedly with the same bound arguments, and the release waits for
            // finalize().
            case 2: {
                final NoteDao dao = this.dao;
                final Cursor _cursor = DBUtil.query(dao.database, query, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfTextSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "textSpans");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfModDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modDate");
                    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
                    final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
                    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                    final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Note _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpText;
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTextSpans);
                        final List _tmpTextSpans;
                        _tmpTextSpans = dao.spanConverter.parseSpans(_tmp);
                        final String _tmpCreationDate;
                        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
                        final String _tmpModDate;
                        _tmpModDate = _cursor.getString(_cursorIndexOfModDate);
                        final boolean _tmpIsHidden;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                        _tmpIsHidden = _tmp_1 != 0;
                        final boolean _tmpIsPinned;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
                        _tmpIsPinned = _tmp_2 != 0;
                        final boolean _tmpIsFolder;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFolder);
                        _tmpIsFolder = _tmp_3 != 0;
                        final Long _tmpFolderId;
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null;
                        } else {
                            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final boolean _tmpIsRemoved;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
                        _tmpIsRemoved = _tmp_4 != 0;
                        _item = new Note(_tmpId, _tmpTitle, _tmpText, _tmpTextSpans, _tmpCreationDate, _tmpModDate, _tmpIsHidden, _tmpIsPinned, _tmpIsFolder, _tmpFolderId, _tmpIsRemoved);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the query is released in finalize().
                    _cursor.close();
                }
            }
            // Optional single row: the same first-row mapping as kind 0, but an empty result
            // returns null instead of throwing, and the query is released at the end.
            case 3: {
                final NoteDao dao = this.dao;
                final Cursor _cursor = DBUtil.query(dao.database, query, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfTextSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "textSpans");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfModDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modDate");
                    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
                    final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
                    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                    final Note _result;
                    // Rows after the first are never read, so the SQL alone decides which row is
                    // returned.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpText;
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTextSpans);
                        final List _tmpTextSpans;
                        _tmpTextSpans = dao.spanConverter.parseSpans(_tmp);
                        final String _tmpCreationDate;
                        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
                        final String _tmpModDate;
                        _tmpModDate = _cursor.getString(_cursorIndexOfModDate);
                        final boolean _tmpIsHidden;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                        _tmpIsHidden = _tmp_1 != 0;
                        final boolean _tmpIsPinned;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
                        _tmpIsPinned = _tmp_2 != 0;
                        final boolean _tmpIsFolder;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFolder);
                        _tmpIsFolder = _tmp_3 != 0;
                        final Long _tmpFolderId;
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null;
                        } else {
                            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final boolean _tmpIsRemoved;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
                        _tmpIsRemoved = _tmp_4 != 0;
                        _result = new Note(_tmpId, _tmpTitle, _tmpText, _tmpTextSpans, _tmpCreationDate, _tmpModDate, _tmpIsHidden, _tmpIsPinned, _tmpIsFolder, _tmpFolderId, _tmpIsRemoved);
                    } else {
                        // null is the only signal that nothing matched, so callers of this kind
                        // have to check for it before using the Note.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Runs on the found path, on the null path, and when mapping throws, so this
                    // kind always gives the query back after one run.
                    query.release();
                }
            }
            // List mapping identical to kind 1, including the release in finally; any difference
            // between the two kinds lies in the SQL the caller bound, not in this code.
            case 4: {
                final NoteDao dao = this.dao;
                final Cursor _cursor = DBUtil.query(dao.database, query, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfTextSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "textSpans");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfModDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modDate");
                    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
                    final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
                    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                    final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Note _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpText;
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTextSpans);
                        final List _tmpTextSpans;
                        _tmpTextSpans = dao.spanConverter.parseSpans(_tmp);
                        final String _tmpCreationDate;
                        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
                        final String _tmpModDate;
                        _tmpModDate = _cursor.getString(_cursorIndexOfModDate);
                        final boolean _tmpIsHidden;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                        _tmpIsHidden = _tmp_1 != 0;
                        final boolean _tmpIsPinned;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
                        _tmpIsPinned = _tmp_2 != 0;
                        final boolean _tmpIsFolder;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFolder);
                        _tmpIsFolder = _tmp_3 != 0;
                        final Long _tmpFolderId;
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null;
                        } else {
                            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final boolean _tmpIsRemoved;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
                        _tmpIsRemoved = _tmp_4 != 0;
                        _item = new Note(_tmpId, _tmpTitle, _tmpText, _tmpTextSpans, _tmpCreationDate, _tmpModDate, _tmpIsHidden, _tmpIsPinned, _tmpIsFolder, _tmpFolderId, _tmpIsRemoved);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Same release rule as kind 1: after this the query is back in the pool.
                    query.release();
                }
            }
            // Handles kind 5 and every value not listed above. It maps a list and leaves the query
            // unreleased; of these values, finalize() releases the query only for kind 5.
            default: {
                final NoteDao dao = this.dao;
                final Cursor _cursor = DBUtil.query(dao.database, query, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    final int _cursorIndexOfTextSpans = CursorUtil.getColumnIndexOrThrow(_cursor, "textSpans");
                    final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
                    final int _cursorIndexOfModDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modDate");
                    final int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isHidden");
                    final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
                    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                    // As in the other list branches, zero rows give an empty list with the same
                    // presized capacity of zero.
                    final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Note _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpText;
                        _tmpText = _cursor.getString(_cursorIndexOfText);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfTextSpans);
                        final List _tmpTextSpans;
                        _tmpTextSpans = dao.spanConverter.parseSpans(_tmp);
                        final String _tmpCreationDate;
                        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
                        final String _tmpModDate;
                        _tmpModDate = _cursor.getString(_cursorIndexOfModDate);
                        final boolean _tmpIsHidden;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHidden);
                        _tmpIsHidden = _tmp_1 != 0;
                        final boolean _tmpIsPinned;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsPinned);
                        _tmpIsPinned = _tmp_2 != 0;
                        final boolean _tmpIsFolder;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFolder);
                        _tmpIsFolder = _tmp_3 != 0;
                        final Long _tmpFolderId;
                        if (_cursor.isNull(_cursorIndexOfFolderId)) {
                            _tmpFolderId = null;
                        } else {
                            _tmpFolderId = _cursor.getLong(_cursorIndexOfFolderId);
                        }
                        final boolean _tmpIsRemoved;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRemoved);
                        _tmpIsRemoved = _tmp_4 != 0;
                        _item = new Note(_tmpId, _tmpTitle, _tmpText, _tmpTextSpans, _tmpCreationDate, _tmpModDate, _tmpIsHidden, _tmpIsPinned, _tmpIsFolder, _tmpFolderId, _tmpIsRemoved);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor does not touch the query; finalize() decides whether it
                    // is released.
                    _cursor.close();
                }
            }
        }
    }

    /**
     * The collector runs this at most once, on its finalizer thread, at an unspecified time after
     * the task becomes unreachable. The release for kinds 0, 2 and 5 is therefore delayed and not
     * tied to any call().
     */
    @Override
    public void finalize() throws Throwable {
        // The listed kinds pair with the call() branches that skip release(): kinds 0 and 2
        // through their own cases, and kind 5 through default.
        switch (kind) {
            // Kind 0 never releases in call(), whether it succeeds or throws on an empty result,
            // so its query goes back to the pool here.
            case 0: query.release(); break;
            case 2: query.release(); break;
            case 5: query.release(); break;
            // Kinds 1, 3 and 4 already released the query in call(), so they only run the
            // superclass finalizer, which the three release cases skip.
            default: super.finalize(); break;
        }
    }
}
