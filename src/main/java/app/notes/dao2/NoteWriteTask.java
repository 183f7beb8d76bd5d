package app.notes.dao2;

import com.gv.notes.notes.data.database.Note;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One-shot write operation on {@link NoteDao}, run inside a transaction.
 *
 * <p>Kinds:
 * <ul>
 *     <li>{@code 0} — insert (returns the new row id)</li>
 *     <li>any other — passes the note to the delete/update adapter (returns Unit)</li>
 * </ul>
 */
public final class NoteWriteTask implements Callable<Object> {
    public final int kind;
    public final NoteDao dao;
    public final Note note;

    public NoteWriteTask(NoteDao dao, Note note, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.note = note;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0: {
                final NoteDao dao = this.dao;
                // The transaction begins before the adapter call and ends in finally.
                // endTransaction commits only if setTransactionSuccessful ran, so an exception
                // from the adapter rolls back.
                dao.database.beginTransaction();
                try {
                    // The new row id is returned as a boxed Long through Object.
                    long _result = dao.insertAdapter.insertAndReturnId(note);
                    dao.database.setTransactionSuccessful();
                    return _result;
                } finally {
                    dao.database.endTransaction();
                }
            }
            default: {
                final NoteDao dao = this.dao;
                dao.database.beginTransaction();
                try {
                    // entityAdapter applies the note inside the same transaction. Unit is
                    // returned, so callers learn nothing about affected rows.
                    dao.entityAdapter.handle(note);
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            }
        }
    }
}
