/*
 * Runs one write of a single Task inside a Room transaction, with caseId choosing the operation: 0
 * updates, 1 inserts and returns the new row id, and any other value deletes. Update and delete
 * return Kotlin's Unit, so every branch yields an Object.
 */
package app.tasks.dao;

import androidx.room.RoomDatabase;

import com.gv.notes.tasks.data.database.Task;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TaskWriteCallable implements Callable<Object> {
    public final int caseId;
    public final TaskDao dao;
    public final Task task;

    public TaskWriteCallable(final TaskDao dao, final Task task, final int caseId) {
        this.caseId = caseId;
        this.dao = dao;
        this.task = task;
    }

    @Override
    public final Object call() {
        // Any id other than 0 and 1, such as 2 or -1, reaches the default branch and deletes the
        // task.
        switch (this.caseId) {
            default: {
                final TaskDao dao = this.dao;
                final RoomDatabase database = dao.database;
                // If the handler throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls the write back.
                database.beginTransaction();
                try {
                    dao.__deletionAdapterOfTask.handle(this.task);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 1: {
                final TaskDao dao = this.dao;
                final RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // The returned row id is boxed to a Long. It is read before the transaction is
                    // marked successful, and the commit happens in endTransaction.
                    final long insertAndReturnId = dao.insertionAdapterOfTask.insertAndReturnId(this.task);
                    database.setTransactionSuccessful();
                    return insertAndReturnId;
                }
                finally {
                    database.endTransaction();
                }
            }
            case 0: {
                final TaskDao dao = this.dao;
                final RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    dao.__updateAdapterOfTask.handle(this.task);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
        }
    }
}
