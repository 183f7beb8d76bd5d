/*
 * Executes the dao's shared deleteItemStatement once with the stored id bound, inside a
 * transaction, and returns Unit.INSTANCE.
 */
package app.notes.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteBlockCallable implements Callable {
  public final NoteEditorBackStackDao dao;

  public final long id;

  public DeleteBlockCallable(NoteEditorBackStackDao noteEditorBackStackDao, long id) {
    this.dao = noteEditorBackStackDao;
    this.id = id;
  }

  @Override
  public final Object call() {
    NoteEditorBackStackDao noteEditorBackStackDao = this.dao;
    SharedSQLiteStatement sharedSQLiteStatement = noteEditorBackStackDao.deleteItemStatement;
    RoomDatabase roomDatabase = noteEditorBackStackDao.database;
    // The compiled statement is borrowed from the SharedSQLiteStatement and bound before the
    // transaction begins; the outer finally returns it even when execute throws.
    SupportSQLiteStatement deleteStatement = sharedSQLiteStatement.acquire();
    deleteStatement.bindLong(1, this.id);
    try {
      roomDatabase.beginTransaction();
      try {
        deleteStatement.execute();
        // Reached only if execute does not throw; otherwise endTransaction rolls the transaction
        // back.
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
