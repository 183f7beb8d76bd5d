/*
 * Robolectric test of the editor menu settings screen. It hides one item, moves another down and
 * places a third always on the bar, saves, and checks both the "EditorSettings" preferences and
 * the toolbar of a new note. It then resets the settings and checks that the editor menu matches
 * its first state again. Views are found by walking the whole view tree, and the settings list is
 * forced to 1080 by 4000 px so that all its rows are laid out. `editorMenuIds` fills `always` as a
 * side effect, so it must run before each check on `always`.
 */
package com.gv.notes.settings

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.noteslist.ValreVanListFragment
import com.gv.notes.AppLaunch
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.shadows.ShadowDialog

class EditorMenuSettingsTest : AppLaunch() {
    /**
     * Set at the start of the test. Every helper reads it.
     */
    private lateinit var activity: MainActivity
    /** The editor menu's items placed always on the bar, as last read by editorMenuIds. */
    private var always = emptyList<Int>()

    private fun current(): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!
    /**
     * Ten rounds of idle and a 50 ms sleep, about 500 ms in all, so saves and screen changes land
     * before the next step.
     */
    private fun settle() = repeat(10) { idle(); Thread.sleep(50) }
    /**
     * Returns the view followed by all its descendants, depth first, with each parent before its
     * children.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Measures and lays out the first RecyclerView at an exact 1080 by 4000 px, so rows beyond the
     * default screen height are bound and `row` can find them.
     */
    private fun list(): RecyclerView = all(current().requireView()).filterIsInstance<RecyclerView>().first().apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }
    /**
     * A row matches when any TextView inside it has exactly this text. `first` throws if none
     * does.
     */
    private fun row(title: String): View = list().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        .first { r -> all(r).any { it is TextView && it.text.toString() == title } }
    /**
     * Clicks the first view with a click listener, looking at the row itself before its children.
     */
    private fun click(title: String) { all(row(title)).first { it.hasOnClickListeners() }.performClick(); settle() }
    private fun toolbarMenu() = current().requireView().findViewById<Toolbar>(R.id.toolbar)!!.menu
    private fun prefs() = GlobalContext.get().get<android.content.SharedPreferences>(named("EditorSettings"))

    /** Drags the row [title] down by one row with its handle, as a finger does. */
    private fun dragDown(title: String) {
        // The down event goes to the list and also straight to the handle, so both see the gesture
        // start. Six moves of a quarter row height each travel a row and a half; for a row 100 px
        // tall, that is 6 × 25 = 150 px.
        val rv = list(); val r = row(title); val h = r.findViewById<View>(R.id.handleButton)!!
        val x = r.left + h.left + 2f; var y = r.top + h.top + 2f
        fun ev(action: Int, y: Float) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0)
        rv.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, y))
        h.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, y))
        repeat(6) { y += r.height / 4f; rv.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, y)) }
        rv.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, y))
        settle()
    }

    private fun openMenuSettings() {
        openSettings(activity)
        settle()
        click(activity.getString(R.string.ml_notes))
        click(activity.getString(R.string.ml_note_editor))
        click(activity.getString(R.string.ml_menu_items))
        assertTrue(current() is NoteEditorMenuSettingsFragment)
    }

    /** Opens a new note from the notes page and gives the ids on its toolbar menu, in order. */
    private fun editorMenuIds(): List<Int> {
        // Presses Back until MainFragment is on top, so a new note always starts from the notes
        // page.
        while (current() !is com.gv.notes.main.ui.MainFragment) { activity.onBackPressedDispatcher.onBackPressed(); settle() }
        (mainFragment(activity).childFragmentManager.fragments.first { it is ValreVanListFragment } as ValreVanListFragment).fab!!.performClick()
        settle()
        val menu = toolbarMenu()
        // `requiresActionButton` is true for items shown always on the bar, so `always` holds only
        // their ids.
        always = (0 until menu.size()).map { menu.getItem(it) as androidx.appcompat.view.menu.MenuItemImpl }.filter { it.requiresActionButton() }.map { it.itemId }
        // Backs out of the editor after reading the ids, so the next step starts from the notes
        // page.
        return (0 until menu.size()).map { menu.getItem(it).itemId }.also { activity.onBackPressedDispatcher.onBackPressed(); settle() }
    }

    @Test
    fun hiddenAndMovedItemsAreSavedAndFollowedByTheEditorThenReset() {
        activity = start().get()
        val before = editorMenuIds()
        // Share (10) does not start out always on the bar, so the check near the end shows that
        // the popup moved it there.
        assertFalse(10 in always)
        openMenuSettings()
        // Clearing this row's checkbox hides Copy to clipboard from the editor menu.
        all(row(activity.getString(R.string.action_copy_to_clipboard))).filterIsInstance<CheckBox>().first().performClick()
        dragDown(activity.getString(R.string.note_title))
        row(activity.getString(R.string.action_share)).findViewById<View>(R.id.actionButton)!!.performClick()
        // The popup's first entry places the item always on the bar (showAsAction 2).
        val popup = all(org.robolectric.Shadows.shadowOf(activity.application).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        // Clicks entry 0 of the popup opened from Share's action button.
        popup.performItemClick(popup.adapter.getView(0, null, popup), 0, 0)
        settle()
        toolbarMenu().performIdentifierAction(R.id.action_save, 0)
        settle()
        // The saved sets hold the hidden item "9" and "10-2" for Share with showAsAction 2. Item
        // order is not read from either of these keys.
        assertEquals(setOf("9"), prefs().getStringSet("noteEditorMenuInvisibleItems", null))
        assertEquals(setOf("10-2"), prefs().getStringSet("noteEditorMenuAppearance", null))
        // Copy to clipboard (9) is gone and the title (0) now comes after read-only mode (1).
        assertTrue(before.indexOf(0) + 1 == before.indexOf(1) && 9 in before)
        // Swaps ids 0 and 1 and drops 9. For example, [0, 1, 9, 10] becomes [1, 0, 10].
        assertEquals(before.filter { it != 9 }.map { mapOf(0 to 1, 1 to 0)[it] ?: it }, editorMenuIds())
        assertTrue(10 in always)

        openMenuSettings()
        assertFalse(all(row(activity.getString(R.string.action_copy_to_clipboard))).filterIsInstance<CheckBox>().first().isChecked)
        // Menu item 0 opens a multi-choice reset dialog. The test checks its first three entries
        // and confirms.
        toolbarMenu().performIdentifierAction(0, 0)
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val choices = all(dialog.window!!.decorView).filterIsInstance<ListView>().first()
        (0..2).forEach { choices.performItemClick(choices.getChildAt(it), it, it.toLong()) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        toolbarMenu().performIdentifierAction(R.id.action_save, 0)
        settle()
        // The hidden set is removed entirely, not just emptied, and the editor menu is back to its
        // first order with Share off the bar.
        assertNull(prefs().getStringSet("noteEditorMenuInvisibleItems", null))
        assertEquals(before, editorMenuIds())
        assertFalse(10 in always)
    }
}
