/*
 * Abstract RoomDatabase subclass whose three abstract getters hand out the DAOs; a concrete
 * subclass must supply each one.
 */
package com.gv.notes.data.database;

import app.notes.dao.NoteEditorBackStackDao;

import app.notes.dao2.NoteDao;

import androidx.room.RoomDatabase;

import app.tasks.dao.TaskDao;

public abstract class NotesDatabase extends RoomDatabase {
    public abstract TaskDao getMenuItemDao();

    public abstract NoteEditorBackStackDao getNoteDao();

    public abstract NoteDao getNoteTextDao();
}
