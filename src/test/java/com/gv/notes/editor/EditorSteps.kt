package com.gv.notes.editor

import android.content.SharedPreferences
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.noteslist.ValreVanListFragment
import com.gv.notes.AppLaunch
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.data.database.NotesDatabase
import com.gv.notes.note_editor.ui.NoteEditorFragment
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Steps a user takes in the editor, shared by the editor tests. */
abstract class EditorSteps : AppLaunch() {
    /** The screen is in touch mode, as a device's is once touched: a field whose focus is cleared keeps none. */
    @Before
    fun touchMode() = InstrumentationRegistry.getInstrumentation().setInTouchMode(true)

    /** About a second, as on a device: the app's clock moves on (past the editor's 500 ms autosave) and its writes run. */
    fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

    fun notesPage(activity: MainActivity) =
        mainFragment(activity).childFragmentManager.fragments.first { it is ValreVanListFragment } as ValreVanListFragment

    fun editor(activity: MainActivity) =
        navHost(activity).childFragmentManager.primaryNavigationFragment as NoteEditorFragment

    fun title(activity: MainActivity) = editor(activity).requireView().findViewById<EditText>(R.id.title_text)!!
    fun text(activity: MainActivity) = editor(activity).requireView().findViewById<EditText>(R.id.note_text)!!

    fun menuClick(activity: MainActivity, id: Int) {
        editor(activity).requireView().findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(id, 0)
        settle()
    }

    /** The dialog that shows [message], once the app has shown it; the first launch's own dialogs may come too. */
    fun dialogShowing(message: String): AlertDialog {
        fun find() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }
        waitUntil { find() != null }
        return find()!!
    }

    fun editorPrefs(): SharedPreferences = GlobalContext.get().get(named("EditorSettings"))

    /** Opens a new note from the notes page's button, types it and goes back. */
    fun createNote(activity: MainActivity, title: String, text: String) {
        notesPage(activity).fab!!.performClick()
        settle()
        title(activity).setText(title)
        settle()
        text(activity).setText(text)
        settle()
        leaveEditor(activity)
    }

    /** Back, as a user leaves the editor: once a note is stored, a first back only takes the focus off its fields. */
    fun leaveEditor(activity: MainActivity) = repeat(2) {
        if (navHost(activity).childFragmentManager.primaryNavigationFragment is NoteEditorFragment) {
            activity.onBackPressedDispatcher.onBackPressed()
            settle()
        }
    }

    /** Opens the first row of the notes page. */
    fun openFirstNote(activity: MainActivity) {
        notesPage(activity).recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
    }

    /** What [sql] gives once it gives [expected], or after about 30 s: the app writes on Dispatchers.IO. */
    fun rowsWhen(sql: String, expected: List<Any?>): List<Any?> {
        waitUntil { rows(sql) == expected }
        return rows(sql)
    }

    fun rows(sql: String): List<List<String?>> {
        val db = GlobalContext.get().get<NotesDatabase>().openHelper.readableDatabase
        return db.query(sql).use { c -> List(c.count) { c.moveToPosition(it); List(c.columnCount) { i -> c.getString(i) } } }
    }
}
