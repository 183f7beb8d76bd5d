/*
 * One Room Migration class covers every schema step. The constructor passes the start and end
 * versions to Room and stores a variant number, and migrate switches on that number to run the SQL
 * for one step. Most steps rebuild a table in four statements: create new_X with the target
 * schema, copy the kept columns with INSERT ... SELECT, drop the old table, and rename new_X to
 * the old name. Columns the INSERT leaves out take the new table's DEFAULT, or NULL. Old columns
 * that new_X lacks are lost with the drop. The variant alone picks the SQL, so it has to agree
 * with the version pair.
 */
package app.db.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.sql.SqlStatements;

/**
 * Handles migrations of the database.
 */
public final class DatabaseMigration extends Migration {

    /**
     * Picks the branch in migrate. Values 0 to 12 each have their own case, and any other value
     * runs the default branch, which creates the back stack table.
     */
    public final int variant;

    /**
     * startVersion and endVersion only tell Room when to run this migration; the SQL that runs
     * depends on variant alone.
     */
    public DatabaseMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    /**
     * In each rebuild the copy has to run before the drop, and the rename can only come after the
     * drop, once the old name is free. Each branch returns right after its SQL, so no case falls
     * through into the next.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        switch (variant) {
            // Adds noteId and type to the back stack. The INSERT skips them, so every existing row
            // gets noteId NULL and type 'TEXT'.
            case 0:
                // 10 -> 11
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_NoteEditorBackStack (\n    id INTEGER PRIMARY KEY NOT NULL,\n    sessionId INTEGER NOT NULL,\n    noteId INTEGER DEFAULT NULL,\n    type TEXT NOT NULL DEFAULT 'TEXT',\n    `index` INTEGER NOT NULL,\n    text TEXT NOT NULL,\n    spans TEXT NOT NULL\n)",
                        "INSERT INTO new_NoteEditorBackStack (id, `index`, text, sessionId, spans)\nSELECT id, `index`, text, sessionId, spans FROM NoteEditorBackStack",
                        "DROP TABLE NoteEditorBackStack",
                        "ALTER TABLE new_NoteEditorBackStack RENAME TO NoteEditorBackStack");
                return;
            // Adds cursorPosition, which stays NULL for existing rows. It also drops the DEFAULT
            // clauses from noteId and type while copying their values, so any later insert must
            // supply type itself because the column is NOT NULL.
            case 1:
                // 11 -> 12
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_NoteEditorBackStack (\n    id INTEGER PRIMARY KEY NOT NULL,\n    sessionId INTEGER NOT NULL,\n    noteId INTEGER,\n    type TEXT NOT NULL,\n    `index` INTEGER NOT NULL,\n    text TEXT NOT NULL,\n    spans TEXT NOT NULL,\n    cursorPosition INTEGER DEFAULT NULL\n)",
                        "INSERT INTO new_NoteEditorBackStack (id, sessionId, noteId, type, `index`, text, spans)\nSELECT id, sessionId, noteId, type, `index`, text, spans FROM NoteEditorBackStack",
                        "DROP TABLE NoteEditorBackStack",
                        "ALTER TABLE new_NoteEditorBackStack RENAME TO NoteEditorBackStack");
                return;
            // The old reminderDate text is copied unchanged into the new reminders column. The
            // '[]' default only applies to rows inserted later without a value, and the
            // reminderDate column is gone afterwards.
            case 2:
                // 12 -> 13
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_Tasks (\n    id INTEGER PRIMARY KEY NOT NULL,\n    text TEXT NOT NULL,\n    creationDate TEXT NOT NULL,\n    modDate TEXT NOT NULL,\n    isPinned INTEGER NOT NULL,\n    isFinished INTEGER NOT NULL,\n    reminders TEXT NOT NULL  DEFAULT '[]',\n    priority INTEGER NOT NULL\n)",
                        "INSERT INTO new_Tasks (id, text, creationDate, modDate, isPinned, isFinished, reminders, priority)\nSELECT id, text, creationDate, modDate, isPinned, isFinished, reminderDate, priority FROM Tasks",
                        "DROP TABLE Tasks", "ALTER TABLE new_Tasks RENAME TO Tasks");
                return;
            // Adds folderId (NULL) and isNoteHidden (0) to the back stack, and carries
            // cursorPosition over from the previous step.
            case 3:
                // 13 -> 14
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_NoteEditorBackStack (\n    id INTEGER PRIMARY KEY NOT NULL,\n    sessionId INTEGER NOT NULL,\n    noteId INTEGER,\n    type TEXT NOT NULL,\n    `index` INTEGER NOT NULL,\n    text TEXT NOT NULL,\n    spans TEXT NOT NULL,\n    folderId INTEGER DEFAULT NULL,\n    isNoteHidden INTEGER NOT NULL DEFAULT 0,\n    cursorPosition INTEGER DEFAULT NULL\n)",
                        "INSERT INTO new_NoteEditorBackStack (id, sessionId, noteId, type, `index`, text, spans, cursorPosition)\nSELECT id, sessionId, noteId, type, `index`, text, spans, cursorPosition FROM NoteEditorBackStack",
                        "DROP TABLE NoteEditorBackStack",
                        "ALTER TABLE new_NoteEditorBackStack RENAME TO NoteEditorBackStack");
                return;
            // Adds isRemoved to Notes; every existing note gets 0 from the column default.
            case 4:
                // 14 -> 15
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_Notes (\n    id INTEGER PRIMARY KEY NOT NULL,\n    title TEXT NOT NULL,\n    text TEXT NOT NULL,\n    textSpans TEXT NOT NULL,\n    creationDate TEXT NOT NULL,\n    modDate TEXT NOT NULL,\n    isHidden INTEGER NOT NULL,\n    isPinned INTEGER NOT NULL,\n    isFolder INTEGER NOT NULL,\n    folderId INTEGER,\n    isRemoved INTEGER NOT NULL DEFAULT 0\n)",
                        "INSERT INTO new_Notes (id, title, text, textSpans, creationDate, modDate, isHidden, isPinned, isFolder, folderId)\nSELECT id, title, text, textSpans, creationDate, modDate, isHidden, isPinned, isFolder, folderId FROM Notes",
                        "DROP TABLE Notes", "ALTER TABLE new_Notes RENAME TO Notes");
                return;
            // Rebuilds Notes with the same eight column names on both sides of the copy, so only
            // those columns survive into version 2.
            case 5:
                // 1 -> 2
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_Notes (\n    id INTEGER PRIMARY KEY NOT NULL,\n    text TEXT NOT NULL,\n    date TEXT NOT NULL,\n    hidden INTEGER NOT NULL,\n    pinned INTEGER NOT NULL,\n    isFolder INTEGER NOT NULL,\n    folder_id INTEGER,\n    notes_ids TEXT NOT NULL\n)",
                        "INSERT INTO new_Notes (id, text, date, hidden, pinned, isFolder, folder_id, notes_ids)\nSELECT id, text, date, hidden, pinned, isFolder, folder_id, notes_ids FROM Notes",
                        "DROP TABLE Notes", "ALTER TABLE new_Notes RENAME TO Notes");
                return;
            // This step is a single statement, so it calls execSQL directly. IF NOT EXISTS leaves
            // an existing Tasks table untouched, whatever its columns.
            case 6:
                // 2 -> 3
                database.execSQL("CREATE TABLE IF NOT EXISTS Tasks (\n    id INTEGER PRIMARY KEY NOT NULL,\n    text TEXT NOT NULL,\n    date TEXT NOT NULL,\n    pinned INTEGER NOT NULL,\n    finished INTEGER NOT NULL\n)");
                return;
            // Two rebuilds in a row. In Notes, hidden, pinned, folder_id and notes_ids become
            // isHidden, isPinned, folderId and notesIds, and the new title column is '' for old
            // rows. In Tasks, pinned and finished become isPinned and isFinished. The renames work
            // because the SELECT lists the old names and the INSERT lists the new names, matched
            // by position.
            case 7:
                // 3 -> 4
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_Notes (\n    id INTEGER PRIMARY KEY NOT NULL,\n    title TEXT NOT NULL DEFAULT '',\n    text TEXT NOT NULL,\n    date TEXT NOT NULL,\n    isHidden INTEGER NOT NULL,\n    isPinned INTEGER NOT NULL,\n    isFolder INTEGER NOT NULL,\n    folderId INTEGER,\n    notesIds TEXT NOT NULL\n)",
                        "INSERT INTO new_Notes (id, text, date, isHidden, isPinned, isFolder, folderId, notesIds)\nSELECT id, text, date, hidden, pinned, isFolder, folder_id, notes_ids FROM Notes",
                        "DROP TABLE Notes", "ALTER TABLE new_Notes RENAME TO Notes");

                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_Tasks (\n    id INTEGER PRIMARY KEY NOT NULL,\n    text TEXT NOT NULL,\n    date TEXT NOT NULL,\n    isPinned INTEGER NOT NULL,\n    isFinished INTEGER NOT NULL\n)",
                        "INSERT INTO new_Tasks (id, text, date, isPinned, isFinished)\nSELECT id, text, date, pinned, finished FROM Tasks",
                        "DROP TABLE Tasks", "ALTER TABLE new_Tasks RENAME TO Tasks");
                return;
            // Adds priority to Tasks; existing tasks get 0.
            case 8:
                // 4 -> 5
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_Tasks (\n    id INTEGER PRIMARY KEY NOT NULL,\n    text TEXT NOT NULL,\n    date TEXT NOT NULL,\n    isPinned INTEGER NOT NULL,\n    isFinished INTEGER NOT NULL,\n    priority INTEGER NOT NULL DEFAULT 0\n)",
                        "INSERT INTO new_Tasks (id, text, date, isPinned, isFinished)\nSELECT id, text, date, isPinned, isFinished FROM Tasks",
                        "DROP TABLE Tasks", "ALTER TABLE new_Tasks RENAME TO Tasks");
                return;
            // Adds reminderDate, which is '' for existing tasks, and copies priority from the
            // previous step.
            case 9:
                // 5 -> 6
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_Tasks (\n    id INTEGER PRIMARY KEY NOT NULL,\n    text TEXT NOT NULL,\n    date TEXT NOT NULL,\n    isPinned INTEGER NOT NULL,\n    isFinished INTEGER NOT NULL,\n    reminderDate TEXT NOT NULL DEFAULT '',\n    priority INTEGER NOT NULL DEFAULT 0\n)",
                        "INSERT INTO new_Tasks (id, text, date, isPinned, isFinished, priority)\nSELECT id, text, date, isPinned, isFinished, priority FROM Tasks",
                        "DROP TABLE Tasks", "ALTER TABLE new_Tasks RENAME TO Tasks");
                return;
            // Splits the single date column into creationDate and modDate in both tables by
            // selecting date twice. For example, a note whose date was D gets creationDate D and
            // modDate D. In Tasks, reminderDate and priority are copied as they are.
            case 10:
                // 6 -> 7
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_Notes (\n    id INTEGER PRIMARY KEY NOT NULL,\n    title TEXT NOT NULL,\n    text TEXT NOT NULL,\n    creationDate TEXT NOT NULL DEFAULT '',\n    modDate TEXT NOT NULL DEFAULT '',\n    isHidden INTEGER NOT NULL,\n    isPinned INTEGER NOT NULL,\n    isFolder INTEGER NOT NULL,\n    folderId INTEGER,\n    notesIds TEXT NOT NULL\n)",
                        "INSERT INTO new_Notes (id, title, text, creationDate, modDate, isHidden, isPinned, isFolder, folderId, notesIds)\nSELECT id, title, text, date, date, isHidden, isPinned, isFolder, folderId, notesIds FROM Notes",
                        "DROP TABLE Notes", "ALTER TABLE new_Notes RENAME TO Notes");

                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_Tasks (\n    id INTEGER PRIMARY KEY NOT NULL,\n    text TEXT NOT NULL,\n    creationDate TEXT NOT NULL DEFAULT '',\n    modDate TEXT NOT NULL DEFAULT '',\n    isPinned INTEGER NOT NULL,\n    isFinished INTEGER NOT NULL,\n    reminderDate TEXT NOT NULL,\n    priority INTEGER NOT NULL\n)",
                        "INSERT INTO new_Tasks (id, text, creationDate, modDate, isPinned, isFinished, reminderDate, priority)\nSELECT id, text, date, date, isPinned, isFinished, reminderDate, priority FROM Tasks",
                        "DROP TABLE Tasks", "ALTER TABLE new_Tasks RENAME TO Tasks");
                return;
            // Drops notesIds from Notes by leaving it out of the new table; the other nine columns
            // are copied by name.
            case 11:
                // 7 -> 8
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_Notes (\n    id INTEGER PRIMARY KEY NOT NULL,\n    title TEXT NOT NULL,\n    text TEXT NOT NULL,\n    creationDate TEXT NOT NULL,\n    modDate TEXT NOT NULL,\n    isHidden INTEGER NOT NULL,\n    isPinned INTEGER NOT NULL,\n    isFolder INTEGER NOT NULL,\n    folderId INTEGER\n)",
                        "INSERT INTO new_Notes (id, title, text, creationDate, modDate, isHidden, isPinned, isFolder, folderId)\nSELECT id, title, text, creationDate, modDate, isHidden, isPinned, isFolder, folderId FROM Notes",
                        "DROP TABLE Notes", "ALTER TABLE new_Notes RENAME TO Notes");
                return;
            // Adds textSpans to Notes; existing notes get '[]' because the INSERT does not list
            // the column.
            case 12:
                // 8 -> 9
                // create the new table, remove the old one and rename the new one
                SqlStatements.execute(database,
                        "CREATE TABLE new_Notes (\n    id INTEGER PRIMARY KEY NOT NULL,\n    title TEXT NOT NULL,\n    text TEXT NOT NULL,\n    textSpans TEXT NOT NULL DEFAULT '[]',\n    creationDate TEXT NOT NULL,\n    modDate TEXT NOT NULL,\n    isHidden INTEGER NOT NULL,\n    isPinned INTEGER NOT NULL,\n    isFolder INTEGER NOT NULL,\n    folderId INTEGER\n)",
                        "INSERT INTO new_Notes (id, title, text, creationDate, modDate, isHidden, isPinned, isFolder, folderId)\nSELECT id, title, text, creationDate, modDate, isHidden, isPinned, isFolder, folderId FROM Notes",
                        "DROP TABLE Notes", "ALTER TABLE new_Notes RENAME TO Notes");
                return;
            // Reached by variant 13 and by any value outside 0 to 12. The table is created without
            // IF NOT EXISTS, so SQLite rejects the statement if NoteEditorBackStack already
            // exists.
            default:
                // 9 -> 10
                // create the back stack table
                database.execSQL("CREATE TABLE NoteEditorBackStack (\n    id INTEGER PRIMARY KEY NOT NULL,\n    `index` INTEGER NOT NULL,\n    sessionId INTEGER NOT NULL,\n    text TEXT NOT NULL,\n    spans TEXT NOT NULL\n)");
                return;
        }
    }
}
