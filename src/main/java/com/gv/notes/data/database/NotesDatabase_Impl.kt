/*
 * Room database implementation over three tables: Notes, Tasks and NoteEditorBackStack.
 * createOpenHelper wraps NotesOpenCallback in a RoomOpenHelper and builds the SQLite helper from
 * the configured factory. The invalidation tracker watches the same three tables, and
 * dispatchOnOpen must run on each open so that the tracker is initialized. Each DAO is created
 * lazily on its first getter call and then reused for the lifetime of this database instance.
 */
package com.gv.notes.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.migrations.NotesOpenCallback
import app.notes.dao.NoteEditorBackStackDao
import app.notes.dao.NoteEditorBackStackDao_Impl
import app.notes.dao2.NoteDao
import app.notes.dao2.NoteDao_Impl
import app.tasks.dao.TaskDao
import app.tasks.dao.TaskDao_Impl

@Suppress("ClassName")
public class NotesDatabase_Impl : NotesDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still produce a single DAO.
     */
    private val _notesDao: Lazy<NoteDao> = lazy {
        NoteDao_Impl(this)
    }

    private val _tasksDao: Lazy<TaskDao> = lazy {
        TaskDao_Impl(this)
    }

    private val _noteEditorBackstackDao: Lazy<NoteEditorBackStackDao> = lazy {
        NoteEditorBackStackDao_Impl(this)
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(
            config,
            NotesOpenCallback(this),
            "e12cbbd6278b612e508edd75b32262ae",
            "7154f0b151fc98ec4d9414e4dd06f802"
        )
        val _sqLiteConfig: SupportSQLiteOpenHelper.Configuration =
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build()
        // The !! throws NullPointerException if the configuration carries no open-helper factory.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqLiteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty: no shadow tables and no views are tracked, only the three named
        // tables.
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // These table names must match those cleared in clearAllTables, or changes to a table
        // would not notify observers.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notes", "Tasks", "NoteEditorBackStack")
    }

    /**
     * Called by NotesOpenCallback on every open, so the invalidation tracker watches the tables
     * (RoomOpenHelper itself tells the registered callbacks).
     */
    internal fun dispatchOnOpen(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(db)
    }

    public override fun clearAllTables() {
        super.performClear(false, "Notes", "Tasks", "NoteEditorBackStack")
    }

    /**
     * Maps each DAO interface to the type converters its implementation reports as required.
     */
    protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(NoteDao::class.java, NoteDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(TaskDao::class.java, TaskDao_Impl.getRequiredConverters())
        _typeConvertersMap.put(NoteEditorBackStackDao::class.java,
                NoteEditorBackStackDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Empty set and empty list below: the database declares no auto-migrations.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * The getter names differ from the types they return: this one returns the NoteDao, the next
     * the TaskDao, and getNoteDao the NoteEditorBackStackDao.
     */
    public override fun getNoteTextDao(): NoteDao = _notesDao.value

    public override fun getMenuItemDao(): TaskDao = _tasksDao.value

    public override fun getNoteDao(): NoteEditorBackStackDao = _noteEditorBackstackDao.value
}
