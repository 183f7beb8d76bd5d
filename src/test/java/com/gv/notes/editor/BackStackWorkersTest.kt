/*
 * Checks what happens to the editor's stored history, the NoteEditorBackStack table, when a note
 * leaves the Notes table, and checks that stored span type names are rewritten when a note is
 * opened. Each test starts the app through EditorSteps and acts as a user would. It then reads the
 * database with rowsWhen, which polls until the expected rows appear because the app writes off
 * the main thread.
 */
package com.gv.notes.editor

import android.content.DialogInterface
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import notes.model.NoteSelectionKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.shadows.ShadowDialog

class BackStackWorkersTest : EditorSteps() {
    @Test
    fun leavingANewNoteUnsavedDropsItsHistory() {
        val activity = start().get()
        // Autosave is off and the new-note rule is "2". The two empty results asserted below show
        // that, under this rule, going back leaves neither a note row nor any history rows.
        editorPrefs().edit().putBoolean("autosaveNotes", false).putString("autosaveNewNotes", "2").commit()
        notesPage(activity).fab!!.performClick()
        settle()
        title(activity).setText("Draft")
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(emptyList<Any>(), rowsWhen("SELECT title FROM Notes", emptyList<Any>()))
        assertEquals(emptyList<Any>(), rowsWhen("SELECT id FROM NoteEditorBackStack", emptyList<Any>()))
    }

    @Test
    fun deletingANoteDetachesItsHistory() {
        val activity = start().get()
        // Trash is switched off, so the delete below is expected to leave the Notes table empty
        // rather than keep the row.
        GlobalContext.get().get<SharedPreferences>(named("MainSettings")).edit().putBoolean("notesTrashEnabled", false).commit()
        createNote(activity, "Shopping", "milk, eggs")
        val page = notesPage(activity)
        page.selectionTracker!!.select(NoteSelectionKey(0L, false, false, HashSet()))
        settle()
        page.actionMode!!.getDeleteButton().performClick()
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(emptyList<Any>(), rowsWhen("SELECT id FROM Notes", emptyList<Any>()))
        // The history rows outlive the note, with noteId set to null. DISTINCT folds them into a
        // single row holding null.
        assertEquals(listOf(listOf<String?>(null)), rowsWhen("SELECT DISTINCT noteId FROM NoteEditorBackStack", listOf(listOf<String?>(null))))
    }
}

class SpansMigrationTest : EditorSteps() {
    @Test
    fun openingANoteWithOldSpanNamesRewritesTheStoredSpans() {
        val controller = start()
        // Spans JSON written under the older package path note_editor.data. The assertion expects
        // only that segment rewritten to notes.data, with every other character kept.
        val old = """[{"type":"com.gv.notes.note_editor.data.TextSpan.TaskSpan","start":0,"end":1,"checked":true}]"""
        // The row is written with raw SQL, so it bypasses the app's own save path and keeps the
        // old names until the editor opens it.
        GlobalContext.get().get<com.gv.notes.data.database.NotesDatabase>().openHelper.writableDatabase.execSQL(
            "INSERT INTO Notes (id, title, text, textSpans, creationDate, modDate, isHidden, isPinned, isFolder) VALUES (?, ?, ?, ?, ?, ?, 0, 0, 0)",
            arrayOf<Any>(5L, "Old", "^ task", old, "2020/01/01 00:00:00", "2020/01/01 00:00:00")
        )
        // Opening the note by its noteId extra is what triggers the rewrite. settle lets that
        // write land before the row is read back.
        controller.newIntent(android.content.Intent().putExtra("noteId", 5L))
        settle()
        val stored = rows("SELECT textSpans FROM Notes WHERE id = 5").single().single()!!
        assertEquals(old.replace("note_editor.data", "notes.data"), stored)
    }
}
