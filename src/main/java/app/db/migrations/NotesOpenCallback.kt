/*
 * Tells Room how to create, drop and check version 15 of the notes database. dropAllTables removes
 * the same three tables that createAllTables makes. onValidateSchema builds the expected shape of
 * each table column by column and compares it with what TableInfo.read finds in the file, stopping
 * at the first table that differs. onOpen hands each opened database to the database object, and
 * onPreMigrate clears full-text sync triggers before migrations run.
 */
package app.db.migrations

import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.gv.notes.data.database.NotesDatabase_Impl

/**
 * Schema version 15 of the "Notes" database: creates, drops and validates the Notes, Tasks and
 * NoteEditorBackStack tables, in the form the migrations 1 -> 15 leave them.
 */
class NotesOpenCallback(private val database: NotesDatabase_Impl) : RoomOpenHelper.Delegate(15) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Each column here must agree with its TableInfo.Column in onValidateSchema on type, NOT
        // NULL, primary key and default. A change to one side only makes validation fail on the
        // next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notes` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `textSpans` TEXT NOT NULL, `creationDate` TEXT NOT NULL, `modDate` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `isFolder` INTEGER NOT NULL, `folderId` INTEGER, `isRemoved` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Tasks` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `creationDate` TEXT NOT NULL, `modDate` TEXT NOT NULL, `isPinned` INTEGER NOT NULL, `isFinished` INTEGER NOT NULL, `reminders` TEXT NOT NULL DEFAULT '[]', `priority` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // `index` is quoted because INDEX is an SQL keyword, and the back-stack DAO's queries
        // quote it the same way.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NoteEditorBackStack` (`id` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `noteId` INTEGER, `type` TEXT NOT NULL, `index` INTEGER NOT NULL, `text` TEXT NOT NULL, `spans` TEXT NOT NULL, `folderId` INTEGER DEFAULT NULL, `isNoteHidden` INTEGER NOT NULL DEFAULT 0, `cursorPosition` INTEGER DEFAULT NULL, PRIMARY KEY(`id`))")
        // Room keeps the schema's identity hash in this one-row table. On open, Room compares the
        // stored hash with the one it expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the single row at id 42, so running this again leaves one
        // row, not two.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e12cbbd6278b612e508edd75b32262ae')")
    }

    /**
     * Only the three entity tables are dropped, and room_master_table stays.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Notes`")
        db.execSQL("DROP TABLE IF EXISTS `Tasks`")
        db.execSQL("DROP TABLE IF EXISTS `NoteEditorBackStack`")
    }

    /**
     * Nothing extra runs after the tables are first created.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        // The callback keeps the database object only to forward this open event to it.
        database.dispatchOnOpen(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Runs before any migration step and removes Room's full-text sync triggers, so the
        // migration works on tables without them.
        dropFtsSyncTriggers(db)
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Column arguments are the name, SQL type, NOT NULL, position in the primary key (1 for
        // id, 0 otherwise) and the default as SQL text. The map's initial capacity is the table's
        // 11 columns.
        val _columnsNotes = HashMap<String, TableInfo.Column>(11)
        _columnsNotes["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsNotes["title"] = TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsNotes["text"] = TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsNotes["textSpans"] = TableInfo.Column("textSpans", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsNotes["creationDate"] = TableInfo.Column("creationDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsNotes["modDate"] = TableInfo.Column("modDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsNotes["isHidden"] = TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsNotes["isPinned"] = TableInfo.Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsNotes["isFolder"] = TableInfo.Column("isFolder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsNotes["folderId"] = TableInfo.Column("folderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // The default is the SQL text "0", matching DEFAULT 0 in createAllTables. Columns with no
        // DEFAULT clause get null here.
        _columnsNotes["isRemoved"] = TableInfo.Column("isRemoved", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY)
        // The empty sets mean the table is expected to have no foreign keys and no indices.
        val _infoNotes = TableInfo("Notes", _columnsNotes, HashSet(0), HashSet(0))
        val _existingNotes = TableInfo.read(db, "Notes")
        // The expected and found shapes are compared as whole TableInfo values. The first table
        // that differs ends validation with a message showing both.
        if (_infoNotes != _existingNotes) {
            return RoomOpenHelper.ValidationResult(false, "Notes(com.gv.notes.notes.data.database.Note).\n Expected:\n$_infoNotes\n Found:\n$_existingNotes")
        }
        val _columnsTasks = HashMap<String, TableInfo.Column>(8)
        _columnsTasks["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTasks["text"] = TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTasks["creationDate"] = TableInfo.Column("creationDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTasks["modDate"] = TableInfo.Column("modDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTasks["isPinned"] = TableInfo.Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsTasks["isFinished"] = TableInfo.Column("isFinished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // A TEXT default keeps its single quotes, exactly as DEFAULT '[]' is written in
        // createAllTables.
        _columnsTasks["reminders"] = TableInfo.Column("reminders", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY)
        _columnsTasks["priority"] = TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        val _infoTasks = TableInfo("Tasks", _columnsTasks, HashSet(0), HashSet(0))
        val _existingTasks = TableInfo.read(db, "Tasks")
        if (_infoTasks != _existingTasks) {
            return RoomOpenHelper.ValidationResult(false, "Tasks(com.gv.notes.tasks.data.database.Task).\n Expected:\n$_infoTasks\n Found:\n$_existingTasks")
        }
        val _columnsBackStack = HashMap<String, TableInfo.Column>(10)
        _columnsBackStack["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBackStack["sessionId"] = TableInfo.Column("sessionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBackStack["noteId"] = TableInfo.Column("noteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBackStack["type"] = TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBackStack["index"] = TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBackStack["text"] = TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        _columnsBackStack["spans"] = TableInfo.Column("spans", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
        // "NULL" matches the explicit DEFAULT NULL clause in createAllTables. Notes.folderId,
        // which has no DEFAULT clause, uses null instead.
        _columnsBackStack["folderId"] = TableInfo.Column("folderId", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY)
        _columnsBackStack["isNoteHidden"] = TableInfo.Column("isNoteHidden", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY)
        _columnsBackStack["cursorPosition"] = TableInfo.Column("cursorPosition", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY)
        val _infoBackStack = TableInfo("NoteEditorBackStack", _columnsBackStack, HashSet(0), HashSet(0))
        val _existingBackStack = TableInfo.read(db, "NoteEditorBackStack")
        if (_infoBackStack != _existingBackStack) {
            return RoomOpenHelper.ValidationResult(false, "NoteEditorBackStack(app.notes.dao.NoteEditorBackStackItem).\n Expected:\n$_infoBackStack\n Found:\n$_existingBackStack")
        }
        // Reached only when all three tables match.
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
