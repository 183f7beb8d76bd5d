/*
 * Executes the dao's shared deleteSessionStatement with the stored index bound to its first
 * parameter, inside a transaction, and returns Unit.INSTANCE.
 */
package app.notes.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteBlocksCallable implements Callable {
  public final NoteEditorBackStackDao dao;

  public final int index;

  public DeleteBlocksCallable(NoteEditorBackStackDao noteEditorBackStackDao, int index) {
    this.dao = noteEditorBackStackDao;
    this.index = index;
  }

  @Override
  public final Object call() {
    NoteEditorBackStackDao noteEditorBackStackDao = this.dao;
    SharedSQLiteStatement sharedSQLiteStatement = noteEditorBackStackDao.deleteSessionStatement;
    RoomDatabase roomDatabase = noteEditorBackStackDao.database;
    SupportSQLiteStatement deleteStatement = sharedSQLiteStatement.acquire();
    // The int index is widened to long for bindLong, so 3 binds as 3L.
    deleteStatement.bindLong(1, this.index);
    // The outer try gives the acquired statement back to its SharedSQLiteStatement whether or not
    // the transaction commits.
    try {
      roomDatabase.beginTransaction();
      try {
        deleteStatement.execute();
        // Marked successful only after execute returns, so a failed delete is rolled back by
        // endTransaction.
        roomDatabase.setTransactionSuccessful();
      }
      finally {
        roomDatabase.endTransaction();
      }
    }
    finally {
      sharedSQLiteStatement.release(deleteStatement);
    }
    return Unit.INSTANCE;
  }
}
