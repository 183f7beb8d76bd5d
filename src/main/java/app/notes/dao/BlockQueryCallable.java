/*
 * Runs the dao's Room query and turns the cursor into a result chosen by kind: one
 * NoteEditorBackStackItem, a list of them, or the first column of the first row as a number. Each
 * branch opens a cursor with DBUtil.query, finds columns by name and closes the cursor in a
 * finally block. The row-reading branches map an item the same way: nullable columns stay null,
 * the type text becomes a BlockType, and the spans text is parsed by the dao's spanConverter.
 * Every kind except 1 releases the statement at the end of its call.
 */
package app.notes.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;


import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// kind selects the query: 0 and 3 read one item, 1 and 2 read a list, 4 reads a Long, any other an Integer.
public final class BlockQueryCallable implements Callable {
  /**
   * Fixed at construction, so one instance always runs the same branch and returns the same result
   * type.
   */
  public final int kind;

  /**
   * Supplies both the database the query runs on and the spanConverter used to parse the spans
   * column.
   */
  public final NoteEditorBackStackDao dao;

  /**
   * The query every branch runs; all kinds but 1 release it in their finally block.
   */
  public final RoomSQLiteQuery statement;

  public BlockQueryCallable(NoteEditorBackStackDao noteEditorBackStackDao, RoomSQLiteQuery roomSqlQuery, int kind) {
    this.kind = kind;
    this.dao = noteEditorBackStackDao;
    this.statement = roomSqlQuery;
  }

  @Override
  public final Object call() {
    // Each case returns from inside its try, and its finally block still runs before the value
    // reaches the caller.
    switch (this.kind) {
      case 0: {
        NoteEditorBackStackDao noteEditorBackStackDao = this.dao;
        Cursor cursor = DBUtil.query(noteEditorBackStackDao.database, this.statement, false);
        try {
          // Column indexes are looked up by name once, before any row is read, so the order of
          // columns in the result does not matter.
          int idIndex = CursorUtil.getColumnIndex(cursor, "id");
          int sessionIdIndex = CursorUtil.getColumnIndex(cursor, "sessionId");
          int noteIdIndex = CursorUtil.getColumnIndex(cursor, "noteId");
          int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
          int indexIndex = CursorUtil.getColumnIndex(cursor, "index");
          int textIndex = CursorUtil.getColumnIndex(cursor, "text");
          int spansIndex = CursorUtil.getColumnIndex(cursor, "spans");
          int folderIdIndex = CursorUtil.getColumnIndex(cursor, "folderId");
          int isNoteHiddenIndex = CursorUtil.getColumnIndex(cursor, "isNoteHidden");
          int cursorPositionIndex = CursorUtil.getColumnIndex(cursor, "cursorPosition");
          NoteEditorBackStackItem item = null;
          // Only the first row is read; if the query returns no rows, moveToFirst is false and the
          // call returns null.
          if (cursor.moveToFirst()) {
            long id = cursor.getLong(idIndex);
            int sessionId = cursor.getInt(sessionIdIndex);
            Long noteId;
            // noteId, folderId and cursorPosition may be SQL NULL; checking isNull first keeps
            // them null instead of the number getLong or getInt would return.
            if (cursor.isNull(noteIdIndex)) {
              noteId = null;
            } else {
              noteId = Long.valueOf(cursor.getLong(noteIdIndex));
            }
            // A NULL type or any text other than TITLE or TEXT makes valueOf throw; the finally
            // block still closes the cursor and releases the statement.
            String typeName = cursor.getString(typeIndex);
            // The stored type string is turned into a BlockType by BlockType.valueOf.
            BlockType blockType = BlockType.valueOf(typeName);
            long index = cursor.getLong(indexIndex);
            String text = cursor.getString(textIndex);
            String spansText = cursor.getString(spansIndex);
            // The spans text is parsed into a List by the dao's spanConverter, once for each row
            // read.
            List spans = noteEditorBackStackDao.spanConverter.parseSpans(spansText);
            Long folderId;
            if (cursor.isNull(folderIdIndex)) {
              folderId = null;
            } else {
              folderId = Long.valueOf(cursor.getLong(folderIdIndex));
            }
            // Stored as an integer: 0 gives false, and any other value, such as 1, gives true.
            boolean isNoteHidden = cursor.getInt(isNoteHiddenIndex) != 0;
            Integer cursorPosition;
            if (cursor.isNull(cursorPositionIndex)) {
              cursorPosition = null;
            } else {
              cursorPosition = Integer.valueOf(cursor.getInt(cursorPositionIndex));
            }
            item = new NoteEditorBackStackItem(id, sessionId, noteId, blockType, index, text, spans, folderId, isNoteHidden, cursorPosition);
          }
          return item;
        }
        finally {
          // This cleanup runs both on success and when mapping a row throws.
          cursor.close();
          this.statement.release();
        }
      }
      case 1: {
        NoteEditorBackStackDao noteEditorBackStackDao = this.dao;
        Cursor cursor = DBUtil.query(noteEditorBackStackDao.database, this.statement, false);
        try {
          int idIndex = CursorUtil.getColumnIndex(cursor, "id");
          int sessionIdIndex = CursorUtil.getColumnIndex(cursor, "sessionId");
          int noteIdIndex = CursorUtil.getColumnIndex(cursor, "noteId");
          int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
          int indexIndex = CursorUtil.getColumnIndex(cursor, "index");
          int textIndex = CursorUtil.getColumnIndex(cursor, "text");
          int spansIndex = CursorUtil.getColumnIndex(cursor, "spans");
          int folderIdIndex = CursorUtil.getColumnIndex(cursor, "folderId");
          int isNoteHiddenIndex = CursorUtil.getColumnIndex(cursor, "isNoteHidden");
          int cursorPositionIndex = CursorUtil.getColumnIndex(cursor, "cursorPosition");
          // getCount only presizes the list; an empty result gives an empty list, never null.
          ArrayList list = new ArrayList(cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, the first
          // included.
          while (cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            int sessionId = cursor.getInt(sessionIdIndex);
            Long noteId;
            if (cursor.isNull(noteIdIndex)) {
              noteId = null;
            } else {
              noteId = Long.valueOf(cursor.getLong(noteIdIndex));
            }
            String typeName = cursor.getString(typeIndex);
            BlockType blockType = BlockType.valueOf(typeName);
            long index = cursor.getLong(indexIndex);
            String text = cursor.getString(textIndex);
            String spansText = cursor.getString(spansIndex);
            List spans = noteEditorBackStackDao.spanConverter.parseSpans(spansText);
            Long folderId;
            if (cursor.isNull(folderIdIndex)) {
              folderId = null;
            } else {
              folderId = Long.valueOf(cursor.getLong(folderIdIndex));
            }
            boolean isNoteHidden = cursor.getInt(isNoteHiddenIndex) != 0;
            Integer cursorPosition;
            if (cursor.isNull(cursorPositionIndex)) {
              cursorPosition = null;
            } else {
              cursorPosition = Integer.valueOf(cursor.getInt(cursorPositionIndex));
            }
            list.add(new NoteEditorBackStackItem(id, sessionId, noteId, blockType, index, text, spans, folderId, isNoteHidden, cursorPosition));
          }
          return list;
        }
        finally {
          // The statement is not released here; finalize releases it instead for this kind.
          cursor.close();
        }
      }
      // Same row mapping and list result as kind 1, but the statement is released after the call.
      case 2: {
        NoteEditorBackStackDao noteEditorBackStackDao = this.dao;
        Cursor cursor = DBUtil.query(noteEditorBackStackDao.database, this.statement, false);
        try {
          int idIndex = CursorUtil.getColumnIndex(cursor, "id");
          int sessionIdIndex = CursorUtil.getColumnIndex(cursor, "sessionId");
          int noteIdIndex = CursorUtil.getColumnIndex(cursor, "noteId");
          int typeIndex = CursorUtil.getColumnIndex(cursor, "type");
          int indexIndex = CursorUtil.getColumnIndex(cursor, "index");
          int textIndex = CursorUtil.getColumnIndex(cursor, "text");
          int spansIndex = CursorUtil.getColumnIndex(cursor, "spans");
          int folderIdIndex = CursorUtil.getColumnIndex(cursor, "folderId");
          int isNoteHiddenIndex = CursorUtil.getColumnIndex(cursor, "isNoteHidden");
          int cursorPositionIndex = CursorUtil.getColumnIndex(cursor, "cursorPosition");
          ArrayList list = new ArrayList(cursor.getCount());
          while (cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            int sessionId = cursor.getInt(sessionIdIndex);
            Long noteId;
            if (cursor.isNull(noteIdIndex)) {
              noteId = null;
            } else {
              noteId = Long.valueOf(cursor.getLong(noteIdIndex));
            }
            String typeName = cursor.getString(typeIndex);
            BlockType blockType = BlockType.valueOf(typeName);
            long index = cursor.getLong(indexIndex);
            String text = cursor.getString(textIndex);
            String spansText = cursor.getString(spansIndex);
            List spans = noteEditorBackStackDao.spanConverter.parseSpans(spansText);
            Long folderId;
            if (cursor.isNull(folderIdIndex)) {
              folderId = null;
            } else {
              folderId = Long.valueOf(cursor.getLong(folderIdIndex));
            }
            boolean isNoteHidden = cursor.getInt(isNoteHiddenIndex) != 0;
            Integer cursorPosition;
            if (cursor.isNull(cursorPositionIndex)) {
              cursorPosition = null;
            } else {
              cursorPosition = Integer.valueOf(cursor.getInt(cursorPositionIndex));
            }
            list.add(new NoteEditorBackStackItem(id, sessionId, noteId, blockType, index, text, spans, folderId, isNoteHidden, cursorPosition));
          }
          return list;
        }
        finally {
          cursor.close();
          this.statement.release();
        }
      }
      // Same single-row mapping as kind 0, with the same null result when no row matches.
      case 3: {
        NoteEditorBackStackDao noteEditorBackStackDao2 = this.dao;
        Cursor cursor2 = DBUtil.query(noteEditorBackStackDao2.database, this.statement, false);
        try {
          int idIndex = CursorUtil.getColumnIndex(cursor2, "id");
          int sessionIdIndex = CursorUtil.getColumnIndex(cursor2, "sessionId");
          int noteIdIndex = CursorUtil.getColumnIndex(cursor2, "noteId");
          int typeIndex = CursorUtil.getColumnIndex(cursor2, "type");
          int indexIndex = CursorUtil.getColumnIndex(cursor2, "index");
          int textIndex = CursorUtil.getColumnIndex(cursor2, "text");
          int spansIndex = CursorUtil.getColumnIndex(cursor2, "spans");
          int folderIdIndex = CursorUtil.getColumnIndex(cursor2, "folderId");
          int isNoteHiddenIndex = CursorUtil.getColumnIndex(cursor2, "isNoteHidden");
          int cursorPositionIndex = CursorUtil.getColumnIndex(cursor2, "cursorPosition");
          NoteEditorBackStackItem item = null;
          if (cursor2.moveToFirst()) {
            long id = cursor2.getLong(idIndex);
            int sessionId = cursor2.getInt(sessionIdIndex);
            Long noteId;
            if (cursor2.isNull(noteIdIndex)) {
              noteId = null;
            } else {
              noteId = Long.valueOf(cursor2.getLong(noteIdIndex));
            }
            String typeName = cursor2.getString(typeIndex);
            BlockType blockType = BlockType.valueOf(typeName);
            long index = cursor2.getLong(indexIndex);
            String text = cursor2.getString(textIndex);
            String spansText = cursor2.getString(spansIndex);
            List spans = noteEditorBackStackDao2.spanConverter.parseSpans(spansText);
            Long folderId;
            if (cursor2.isNull(folderIdIndex)) {
              folderId = null;
            } else {
              folderId = Long.valueOf(cursor2.getLong(folderIdIndex));
            }
            boolean isNoteHidden = cursor2.getInt(isNoteHiddenIndex) != 0;
            Integer cursorPosition;
            if (cursor2.isNull(cursorPositionIndex)) {
              cursorPosition = null;
            } else {
              cursorPosition = Integer.valueOf(cursor2.getInt(cursorPositionIndex));
            }
            item = new NoteEditorBackStackItem(id, sessionId, noteId, blockType, index, text, spans, folderId, isNoteHidden, cursorPosition);
          }
          return item;
        }
        finally {
          cursor2.close();
          this.statement.release();
        }
      }
      // Reads only column 0 of the first row, as a Long.
      case 4: {
        NoteEditorBackStackDao noteEditorBackStackDao3 = this.dao;
        Cursor cursor3 = DBUtil.query(noteEditorBackStackDao3.database, this.statement, false);
        try {
          Long value;
          // The && order matters: isNull is checked only once moveToFirst has put the cursor on a
          // row, and a NULL value gives null rather than 0.
          if (cursor3.moveToFirst() && !cursor3.isNull(0)) {
            value = Long.valueOf(cursor3.getLong(0));
          } else {
            value = null;
          }
          return value;
        }
        finally {
          cursor3.close();
          this.statement.release();
        }
      }
      // Same as kind 4, but it reads with getInt and boxes as Integer; any kind not listed, such
      // as 5 or -1, ends up here.
      default: {
        NoteEditorBackStackDao noteEditorBackStackDao4 = this.dao;
        Cursor cursor4 = DBUtil.query(noteEditorBackStackDao4.database, this.statement, false);
        try {
          Integer value;
          if (cursor4.moveToFirst() && !cursor4.isNull(0)) {
            value = Integer.valueOf(cursor4.getInt(0));
          } else {
            value = null;
          }
          return value;
        }
        finally {
          cursor4.close();
          this.statement.release();
        }
      }
    }
  }

  // Kind 1 does not release its query after each call, so it is released here.
  @Override
  public void finalize() throws Throwable {
    // Only kind 1 releases here; the other kinds released the statement in call and go straight to
    // the superclass finalize.
    switch (this.kind) {
      case 1:
        this.statement.release();
        break;
      default:
        super.finalize();
    }
  }
}
