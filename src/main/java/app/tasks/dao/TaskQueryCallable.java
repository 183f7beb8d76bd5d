/*
 * Runs one prepared Room query against the DAO's database and turns its rows into Task objects,
 * with the integer caseId choosing both the result shape and when the query is released. The
 * caller builds the callable with a DAO and a bound RoomSQLiteQuery, then invokes call. Call opens
 * a cursor, resolves eight column positions by name, maps each row through the DAO's reminder
 * converter, and closes the cursor. Id 0 yields a single Task or null, and every other id yields a
 * list. Ids 0 and 1 release the query at the end of call, while ids 2 through 9 keep it for
 * repeated calls and release it from finalize.
 */
package app.tasks.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.gv.notes.tasks.data.database.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance wraps one query for its whole lifetime. All three fields are final and set only by
 * the constructor, so a callable cannot be pointed at another query or case after creation.
 */
public final class TaskQueryCallable implements Callable<Object> {
    /**
     * Chooses the branch of call and whether finalize releases the query. Id 0 maps the first row
     * only, and 1 through 8 and any unlisted value map all rows.
     */
    public final int caseId;
    /**
     * Read for two things: its database, which executes the query, and its converters, which turn
     * the stored reminders text into a list. This class never writes to it.
     */
    public final TaskDao dao;
    /**
     * Prepared statement with its arguments already bound; this class only executes and releases
     * it. It is released at the end of call for ids 0 and 1, and from finalize for ids 2 to 9. Ids
     * outside 0 to 9 are released by neither.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the arguments without checks, so a null dao or query only surfaces as an exception
     * when call runs.
     */
    public TaskQueryCallable(final TaskDao dao, final RoomSQLiteQuery query, final int caseId) {
        this.caseId = caseId;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Executes the query on the calling thread and returns either a List of Task or a single Task
     * or null, typed as Object, so callers cast according to the caseId they chose. Exceptions
     * from the cursor, a missing column or the converter propagate only after the finally blocks
     * have closed the cursor.
     */
    @Override
    public final Object call() {
        // Labels are matched by value, not by source order, so the default block placed before
        // cases 7 and 8 still only receives ids that no label matches.
        switch (this.caseId) {
            case 1: {
                final TaskDao dao = this.dao;
                final RoomDatabase database = dao.database;
                final RoomSQLiteQuery query = this.query;
                // The cursor is opened before the try block because the finally below must only
                // close a cursor that exists.
                final Cursor cursor = DBUtil.query(database, query, false);
                try {
                    // Each column position is looked up once by name before the loop so rows can
                    // be read by index. Room's helper throws when the result lacks one of these
                    // eight names, so a SELECT that omits, say, priority fails before any row is
                    // read.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                    final int modDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modDate");
                    final int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
                    final int isFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    final int remindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminders");
                    final int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    // The list is sized from the row count so it need not grow: a result of 3 rows
                    // gives capacity 3 and a list of exactly 3 tasks.
                    final ArrayList list = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext both advances and
                    // tests. An empty result skips the loop and returns an empty list, never null.
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idIndex);
                        final String text = cursor.getString(textIndex);
                        final String creationDate = cursor.getString(creationDateIndex);
                        final String modDate = cursor.getString(modDateIndex);
                        boolean isPinned;
                        // SQLite has no boolean type, so flags come back as integers: 0 maps to
                        // false, and any other value, 1 or even 2, maps to true.
                        if (cursor.getInt(isPinnedIndex) != 0) {
                            isPinned = true;
                        }
                        else {
                            isPinned = false;
                        }
                        boolean isFinished;
                        // isFinished follows the same integer-to-boolean rule as isPinned.
                        if (cursor.getInt(isFinishedIndex) != 0) {
                            isFinished = true;
                        }
                        else {
                            isFinished = false;
                        }
                        // Reminders are kept as one text column and converted per row through the
                        // DAO's converters. Whatever that converter returns for the string is
                        // stored in the Task unchanged.
                        final String remindersValue = cursor.getString(remindersIndex);
                        final List reminders = dao.converters.toReminderList(remindersValue);
                        // Arguments follow the Task constructor order, id through priority, and
                        // priority is read inline as a long. Swapping two String or boolean
                        // arguments here would still compile but would put values in the wrong
                        // fields.
                        list.add(new Task(id, text, creationDate, modDate, isPinned, isFinished, reminders, cursor.getLong(priorityIndex)));
                    }
                    // The raw ArrayList leaves element typing to the caller's cast.
                    return list;
                }
                finally {
                    // The cursor is closed before the query is released, on success and on any
                    // exception. Releasing hands the query back to Room, so this branch serves a
                    // single call.
                    cursor.close();
                    query.release();
                }
            }
            // Uses the same column mapping as the list cases, but only the first row is turned
            // into a Task.
            case 0: {
                final TaskDao dao = this.dao;
                final RoomDatabase database = dao.database;
                final RoomSQLiteQuery query = this.query;
                final Cursor cursor = DBUtil.query(database, query, false);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                    final int modDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modDate");
                    final int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
                    final int isFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    final int remindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminders");
                    final int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    // Stays null when the result has no rows, and that null is what call returns.
                    Task task = null;
                    // moveToFirst is false for an empty result. For a result of 5 rows only the
                    // first becomes a Task and the other 4 are ignored, so any ordering or limit
                    // must come from the query.
                    if (cursor.moveToFirst()) {
                        final long id = cursor.getLong(idIndex);
                        final String text = cursor.getString(textIndex);
                        final String creationDate = cursor.getString(creationDateIndex);
                        final String modDate = cursor.getString(modDateIndex);
                        boolean isPinned;
                        if (cursor.getInt(isPinnedIndex) != 0) {
                            isPinned = true;
                        }
                        else {
                            isPinned = false;
                        }
                        boolean isFinished;
                        if (cursor.getInt(isFinishedIndex) != 0) {
                            isFinished = true;
                        }
                        else {
                            isFinished = false;
                        }
                        final String remindersValue = cursor.getString(remindersIndex);
                        final List reminders = dao.converters.toReminderList(remindersValue);
                        // Reading priority into a local before construction gives the same Task as
                        // the inline read used by the list cases.
                        final long priority = cursor.getLong(priorityIndex);
                        task = new Task(id, text, creationDate, modDate, isPinned, isFinished, reminders, priority);
                    }
                    // Returned whether or not a row was found, so callers of case 0 must handle
                    // null.
                    return task;
                }
                finally {
                    cursor.close();
                    // Like case 1, case 0 gives up its query after one call.
                    query.release();
                }
            }
            // The mapping is the same as case 1. The difference is the finally block, which closes
            // only the cursor, so the bound query survives for later calls and is released from
            // finalize.
            case 2: {
                final TaskDao dao = this.dao;
                // The database and query are read straight from the fields here, which gives the
                // same result as the local-variable form of cases 0 and 1.
                final Cursor cursor = DBUtil.query(dao.database, this.query, false);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                    final int modDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modDate");
                    final int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
                    final int isFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    final int remindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminders");
                    final int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    // Each call re-executes the query and builds a fresh list; no rows are kept
                    // between calls.
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idIndex);
                        final String text = cursor.getString(textIndex);
                        final String creationDate = cursor.getString(creationDateIndex);
                        final String modDate = cursor.getString(modDateIndex);
                        boolean isPinned;
                        if (cursor.getInt(isPinnedIndex) != 0) {
                            isPinned = true;
                        }
                        else {
                            isPinned = false;
                        }
                        boolean isFinished;
                        if (cursor.getInt(isFinishedIndex) != 0) {
                            isFinished = true;
                        }
                        else {
                            isFinished = false;
                        }
                        final String remindersValue = cursor.getString(remindersIndex);
                        final List reminders = dao.converters.toReminderList(remindersValue);
                        list.add(new Task(id, text, creationDate, modDate, isPinned, isFinished, reminders, cursor.getLong(priorityIndex)));
                    }
                    return list;
                }
                finally {
                    // Leaving out query.release here is what lets this callable be called again;
                    // its release waits for finalize with id 2.
                    cursor.close();
                }
            }
            // Case 3 has the same body as case 2, so the two ids differ only in the query the DAO
            // bound, which call does not inspect.
            case 3: {
                final TaskDao dao = this.dao;
                final Cursor cursor = DBUtil.query(dao.database, this.query, false);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                    final int modDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modDate");
                    final int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
                    final int isFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    final int remindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminders");
                    final int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idIndex);
                        final String text = cursor.getString(textIndex);
                        final String creationDate = cursor.getString(creationDateIndex);
                        final String modDate = cursor.getString(modDateIndex);
                        boolean isPinned;
                        if (cursor.getInt(isPinnedIndex) != 0) {
                            isPinned = true;
                        }
                        else {
                            isPinned = false;
                        }
                        boolean isFinished;
                        if (cursor.getInt(isFinishedIndex) != 0) {
                            isFinished = true;
                        }
                        else {
                            isFinished = false;
                        }
                        final String remindersValue = cursor.getString(remindersIndex);
                        final List reminders = dao.converters.toReminderList(remindersValue);
                        list.add(new Task(id, text, creationDate, modDate, isPinned, isFinished, reminders, cursor.getLong(priorityIndex)));
                    }
                    return list;
                }
                finally {
                    // As in case 2, the query outlives call and is released in finalize.
                    cursor.close();
                }
            }
            // Case 4 repeats the case 2 mapping and keeps its query open across calls.
            case 4: {
                final TaskDao dao = this.dao;
                final Cursor cursor = DBUtil.query(dao.database, this.query, false);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                    final int modDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modDate");
                    final int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
                    final int isFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    final int remindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminders");
                    final int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    // Rows are appended in cursor order, so the list keeps whatever ORDER BY the
                    // query carries.
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idIndex);
                        final String text = cursor.getString(textIndex);
                        final String creationDate = cursor.getString(creationDateIndex);
                        final String modDate = cursor.getString(modDateIndex);
                        boolean isPinned;
                        if (cursor.getInt(isPinnedIndex) != 0) {
                            isPinned = true;
                        }
                        else {
                            isPinned = false;
                        }
                        boolean isFinished;
                        if (cursor.getInt(isFinishedIndex) != 0) {
                            isFinished = true;
                        }
                        else {
                            isFinished = false;
                        }
                        final String remindersValue = cursor.getString(remindersIndex);
                        final List reminders = dao.converters.toReminderList(remindersValue);
                        list.add(new Task(id, text, creationDate, modDate, isPinned, isFinished, reminders, cursor.getLong(priorityIndex)));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            // Case 5 repeats the case 2 mapping, and its query is released by finalize.
            case 5: {
                final TaskDao dao = this.dao;
                final Cursor cursor = DBUtil.query(dao.database, this.query, false);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                    final int modDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modDate");
                    final int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
                    final int isFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    final int remindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminders");
                    final int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idIndex);
                        final String text = cursor.getString(textIndex);
                        final String creationDate = cursor.getString(creationDateIndex);
                        final String modDate = cursor.getString(modDateIndex);
                        boolean isPinned;
                        if (cursor.getInt(isPinnedIndex) != 0) {
                            isPinned = true;
                        }
                        else {
                            isPinned = false;
                        }
                        boolean isFinished;
                        if (cursor.getInt(isFinishedIndex) != 0) {
                            isFinished = true;
                        }
                        else {
                            isFinished = false;
                        }
                        final String remindersValue = cursor.getString(remindersIndex);
                        final List reminders = dao.converters.toReminderList(remindersValue);
                        // Each row creates a new Task, and the reminder list comes from one
                        // converter call per row, so 10 rows mean 10 conversions.
                        list.add(new Task(id, text, creationDate, modDate, isPinned, isFinished, reminders, cursor.getLong(priorityIndex)));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            // Case 6 repeats the case 2 mapping, and the query stays bound across calls.
            case 6: {
                final TaskDao dao = this.dao;
                final Cursor cursor = DBUtil.query(dao.database, this.query, false);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                    final int modDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modDate");
                    final int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
                    final int isFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    final int remindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminders");
                    final int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idIndex);
                        final String text = cursor.getString(textIndex);
                        final String creationDate = cursor.getString(creationDateIndex);
                        final String modDate = cursor.getString(modDateIndex);
                        boolean isPinned;
                        if (cursor.getInt(isPinnedIndex) != 0) {
                            isPinned = true;
                        }
                        else {
                            isPinned = false;
                        }
                        boolean isFinished;
                        if (cursor.getInt(isFinishedIndex) != 0) {
                            isFinished = true;
                        }
                        else {
                            isFinished = false;
                        }
                        final String remindersValue = cursor.getString(remindersIndex);
                        final List reminders = dao.converters.toReminderList(remindersValue);
                        list.add(new Task(id, text, creationDate, modDate, isPinned, isFinished, reminders, cursor.getLong(priorityIndex)));
                    }
                    return list;
                }
                finally {
                    // Only the cursor is closed here; finalize releases the query for id 6.
                    cursor.close();
                }
            }
            // Receives every id without a label, including 9 and negative values. It maps all rows
            // like case 2 and never releases the query in call. Finalize releases it only for id
            // 9, so with id 9 the query goes back at collection, while with an id such as 12
            // finalize only calls super.finalize.
            default: {
                final TaskDao dao = this.dao;
                final Cursor cursor = DBUtil.query(dao.database, this.query, false);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                    final int modDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modDate");
                    final int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
                    final int isFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    final int remindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminders");
                    final int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idIndex);
                        final String text = cursor.getString(textIndex);
                        final String creationDate = cursor.getString(creationDateIndex);
                        final String modDate = cursor.getString(modDateIndex);
                        boolean isPinned;
                        if (cursor.getInt(isPinnedIndex) != 0) {
                            isPinned = true;
                        }
                        else {
                            isPinned = false;
                        }
                        boolean isFinished;
                        if (cursor.getInt(isFinishedIndex) != 0) {
                            isFinished = true;
                        }
                        else {
                            isFinished = false;
                        }
                        final String remindersValue = cursor.getString(remindersIndex);
                        final List reminders = dao.converters.toReminderList(remindersValue);
                        list.add(new Task(id, text, creationDate, modDate, isPinned, isFinished, reminders, cursor.getLong(priorityIndex)));
                    }
                    return list;
                }
                finally {
                    // Only the cursor is closed, for every id this default block receives.
                    cursor.close();
                }
            }
            // Case 7 appears after default in the source yet is matched by value, so id 7 lands
            // here. It uses the case 2 mapping and leaves the release to finalize.
            case 7: {
                final TaskDao dao = this.dao;
                final Cursor cursor = DBUtil.query(dao.database, this.query, false);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                    final int modDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modDate");
                    final int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
                    final int isFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    final int remindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminders");
                    final int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idIndex);
                        final String text = cursor.getString(textIndex);
                        final String creationDate = cursor.getString(creationDateIndex);
                        final String modDate = cursor.getString(modDateIndex);
                        boolean isPinned;
                        if (cursor.getInt(isPinnedIndex) != 0) {
                            isPinned = true;
                        }
                        else {
                            isPinned = false;
                        }
                        boolean isFinished;
                        if (cursor.getInt(isFinishedIndex) != 0) {
                            isFinished = true;
                        }
                        else {
                            isFinished = false;
                        }
                        final String remindersValue = cursor.getString(remindersIndex);
                        final List reminders = dao.converters.toReminderList(remindersValue);
                        list.add(new Task(id, text, creationDate, modDate, isPinned, isFinished, reminders, cursor.getLong(priorityIndex)));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                }
            }
            // Case 8 is the last list branch; like ids 2 to 7, its query is released by finalize.
            case 8: {
                final TaskDao dao = this.dao;
                final Cursor cursor = DBUtil.query(dao.database, this.query, false);
                try {
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    final int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                    final int modDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modDate");
                    final int isPinnedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPinned");
                    final int isFinishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    final int remindersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminders");
                    final int priorityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final long id = cursor.getLong(idIndex);
                        final String text = cursor.getString(textIndex);
                        final String creationDate = cursor.getString(creationDateIndex);
                        final String modDate = cursor.getString(modDateIndex);
                        boolean isPinned;
                        if (cursor.getInt(isPinnedIndex) != 0) {
                            isPinned = true;
                        }
                        else {
                            isPinned = false;
                        }
                        boolean isFinished;
                        if (cursor.getInt(isFinishedIndex) != 0) {
                            isFinished = true;
                        }
                        else {
                            isFinished = false;
                        }
                        final String remindersValue = cursor.getString(remindersIndex);
                        final List reminders = dao.converters.toReminderList(remindersValue);
                        list.add(new Task(id, text, creationDate, modDate, isPinned, isFinished, reminders, cursor.getLong(priorityIndex)));
                    }
                    return list;
                }
                finally {
                    // Closing the cursor ends this branch, and the query is kept for later calls.
                    cursor.close();
                }
            }
        }
    }

    // Queries that may run more than once keep their statement until this callable is collected.
    @Override
    public void finalize() throws Throwable {
        // Mirrors call: ids 0 and 1 released their query at the end of call and fall to default
        // here, while ids 2 to 9 release it now.
        switch (this.caseId) {
            default: {
                // Object.finalize does nothing, so ids 0 and 1, and any id above 9 or below 0,
                // release nothing at collection.
                super.finalize();
                return;
            }
            case 2: {
                // The runtime invokes finalize at most once per object, so the query held for id 2
                // is released a single time. These branches return without calling super.finalize.
                this.query.release();
                return;
            }
            case 3: {
                this.query.release();
                return;
            }
            case 4: {
                this.query.release();
                return;
            }
            case 5: {
                this.query.release();
                return;
            }
            case 6: {
                this.query.release();
                return;
            }
            case 7: {
                this.query.release();
                return;
            }
            case 8: {
                this.query.release();
                return;
            }
            // Id 9 has no label in call, so its query ran through the default block there and is
            // released here.
            case 9: {
                this.query.release();
                return;
            }
        }
    }
}
