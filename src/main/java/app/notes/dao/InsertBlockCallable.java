/*
 * Writes one NoteEditorBackStackItem to the dao's database inside a transaction, through
 * insertAdapter or updateAdapter depending on kind.
 */
package app.notes.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertBlockCallable implements Callable {
  public final NoteEditorBackStackDao dao;

  public final int kind;

  public final NoteEditorBackStackItem block;

  public InsertBlockCallable(NoteEditorBackStackDao noteEditorBackStackDao, NoteEditorBackStackItem noteEditorBackStackItem, int kind) {
    this.kind = kind;
    this.dao = noteEditorBackStackDao;
    this.block = noteEditorBackStackItem;
  }

  // Kind 0 inserts the block and returns its id; any other kind passes it to the update adapter.
  @Override
  public final Object call() {
    switch (this.kind) {
      case 0: {
        NoteEditorBackStackDao noteEditorBackStackDao = this.dao;
        RoomDatabase roomDatabase = noteEditorBackStackDao.database;
        roomDatabase.beginTransaction();
        try {
          // insertAndReturnId gives the row id of the inserted block, which is boxed as a Long for
          // the Callable's Object result.
          long id = noteEditorBackStackDao.insertAdapter.insertAndReturnId(this.block);
          roomDatabase.setTransactionSuccessful();
          // Returning inside try still runs finally, so endTransaction commits after
          // setTransactionSuccessful and before the id is handed back.
          return Long.valueOf(id);
        }
        finally {
          roomDatabase.endTransaction();
        }
      }
      default: {
        NoteEditorBackStackDao noteEditorBackStackDao = this.dao;
        RoomDatabase roomDatabase = noteEditorBackStackDao.database;
        roomDatabase.beginTransaction();
        try {
          noteEditorBackStackDao.updateAdapter.handle(this.block);
          // Skipped if the update adapter throws, so endTransaction then rolls back and the
          // exception goes on to the caller.
          roomDatabase.setTransactionSuccessful();
        }
        finally {
          roomDatabase.endTransaction();
        }
        return Unit.INSTANCE;
      }
    }
  }
}
