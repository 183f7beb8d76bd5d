/*
 * Exercises the editor's tools one at a time: style toolbar spans, the icon picker, task ticking
 * with undo, read-only mode, text size, the counter, phone number detection, menu actions and
 * resuming an unfinished session. Each test opens a new or stored note through EditorSteps and
 * acts through views or toolbar menu ids. It then checks the view model's UI state, the
 * EditorSettings preferences, the Notes table or the intents started. click presses a view inside
 * the editor and settles. spans reads spans from the view model's current state rather than from
 * the EditText.
 */
package com.gv.notes.editor

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.R
import com.gv.notes.notes.data.TextSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class EditorToolsTest : EditorSteps() {
    private fun click(activity: com.gv.notes.MainActivity, id: Int) {
        editor(activity).requireView().findViewById<View>(id)!!.performClick()
        settle()
    }

    private fun spans(activity: com.gv.notes.MainActivity) = editor(activity).viewModel.uiStateFlow.value.noteText.spans

    @Test
    fun styleToolbarSpansAreStoredAndComeBack() {
        val activity = start().get()
        notesPage(activity).fab!!.performClick()
        settle()
        // The style toolbar buttons clicked below are reached after this menu action.
        menuClick(activity, 11)
        text(activity).requestFocus()
        text(activity).setText("buy milk")
        settle()
        // The caret moves between tool clicks, so each tool acts at a different place. Leaving
        // must store JSON naming TaskSpan, IconSpan and Center, and reopening must give back three
        // spans.
        text(activity).setSelection(0)
        click(activity, R.id.iv_text_highlight)
        text(activity).setSelection(text(activity).length())
        click(activity, R.id.iv_text_color)
        click(activity, R.id.btn_bold)
        leaveEditor(activity)
        // single().single() demands exactly one note row with one column, and throws otherwise.
        val stored = rows("SELECT textSpans FROM Notes").single().single()!!
        assertTrue(stored, stored.contains("TaskSpan") && stored.contains("IconSpan") && stored.contains("Center"))
        openFirstNote(activity)
        assertEquals(3, spans(activity).size)
    }

    @Test
    fun longPressPicksTheToolbarIcon() {
        val activity = start().get()
        notesPage(activity).fab!!.performClick()
        settle()
        menuClick(activity, 11)
        editor(activity).requireView().findViewById<View>(R.id.iv_text_color)!!.performLongClick()
        settle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView.findViewById<RecyclerView>(R.id.style_list)!!
        // The popup list is measured and laid out by hand so that view holders exist. Without a
        // layout pass, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 500, 2000)
        // Row 2 of the style list is expected to store the icon name "bolt" under
        // textStyleToolbarSelectedIcon.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        settle()
        assertEquals("bolt", editorPrefs().getString("textStyleToolbarSelectedIcon", null))
    }

    @Test
    fun tickingATaskIsKeptInTheHistory() {
        val activity = start().get()
        notesPage(activity).fab!!.performClick()
        settle()
        menuClick(activity, 11)
        text(activity).requestFocus()
        text(activity).setText("eggs")
        settle()
        text(activity).setSelection(0)
        click(activity, R.id.iv_text_highlight)
        // The task's ClickableSpan is invoked directly because there is no real touch. single
        // asserts that the text holds exactly one such span.
        text(activity).text.getSpans(0, text(activity).length(), ClickableSpan::class.java).single().onClick(text(activity))
        settle()
        assertEquals(true, (spans(activity).single() as TextSpan.TaskSpan).checked)
        // The tick amends the undo step that inserted the task (same index): undo leaves the
        // step, redo brings the ticked task back.
        menuClick(activity, 2)
        assertEquals(emptyList<TextSpan>(), spans(activity))
        menuClick(activity, 3)
        assertEquals(true, (spans(activity).single() as TextSpan.TaskSpan).checked)
    }

    @Test
    fun readOnlyModeOnAndOff() {
        val activity = start().get()
        createNote(activity, "Shopping", "milk, eggs")
        openFirstNote(activity)
        menuClick(activity, 1)
        // Read-only mode clears the key listener, so the field accepts no typing. The second
        // toggle is expected to set a listener again.
        assertNull(text(activity).keyListener)
        menuClick(activity, 1)
        assertTrue(text(activity).keyListener != null)
    }

    @Test
    fun textSizePanelRaisesTheTextSize() {
        val activity = start().get()
        notesPage(activity).fab!!.performClick()
        settle()
        menuClick(activity, 8)
        click(activity, R.id.ib_text_size_plus)
        // One press on the plus button is expected to leave 17 stored under
        // noteEditorTextSizeInDp.
        assertEquals(17f, editorPrefs().getFloat("noteEditorTextSizeInDp", 0f))
    }

    @Test
    fun counterShowsWords() {
        val activity = start().get()
        editorPrefs().edit().putString("noteEditorCounter", "words").commit()
        notesPage(activity).fab!!.performClick()
        settle()
        text(activity).setText("one two three")
        settle()
        // With the counter preference set to "words", three space-separated words are expected to
        // read "3 words".
        assertEquals("3 words", editor(activity).requireView().findViewById<TextView>(R.id.text_view)!!.text.toString())
    }

    @Test
    fun phoneNumberGivesTheCallButton() {
        val activity = start().get()
        editorPrefs().edit().putBoolean("telNumberDetector", true).commit()
        notesPage(activity).fab!!.performClick()
        settle()
        text(activity).requestFocus()
        text(activity).setText("call +1 555-0134")
        settle()
        // Index 9 falls inside the number, after "call ". The call button's visibility is checked
        // while the caret sits there.
        text(activity).setSelection(9)
        settle()
        val fab = editor(activity).requireView().findViewById<View>(R.id.call_fab)!!
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick()
        // The click starts a wrapping intent whose EXTRA_INTENT carries the dial intent. The
        // expected tel: data drops the hyphen but keeps the space after the country code.
        val dial = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1 5550134", dial.data.toString())
    }

    @Test
    fun menuItemsCopyShareKeepScreenTitleMoveHide() {
        val activity = start().get()
        createNote(activity, "Shopping", "milk, eggs")
        openFirstNote(activity)
        menuClick(activity, 9)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("milk, eggs", clipboard.primaryClip!!.getItemAt(0).text.toString())
        menuClick(activity, 10)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("milk, eggs", (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
        menuClick(activity, 12)
        // FLAG_KEEP_SCREEN_ON must be set on the window's attributes after this menu action.
        assertNotEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        menuClick(activity, 0)
        assertEquals(View.GONE, title(activity).visibility)
        menuClick(activity, 7)
        assertEquals(true, editor(activity).viewModel.uiStateFlow.value.isNoteHidden)
        // The hidden flag is checked twice: first in the view model state, then, once the write
        // lands, as "1" in the Notes table.
        assertEquals(listOf(listOf("1")), rowsWhen("SELECT isHidden FROM Notes", listOf(listOf("1"))))
        menuClick(activity, 6)
        assertEquals(R.id.navigation_dialog, navHost(activity).navController.currentDestination!!.id)
    }

    @Test
    fun resumingAnUnfinishedSession() {
        val activity = start().get()
        createNote(activity, "Shopping", "milk, eggs")
        // The preferences are set after createNote, so the note's first save is unaffected. The
        // reopened note below shows only the stored text, and the menu action plus its confirm
        // button brings " bread" back.
        editorPrefs().edit().putBoolean("autosaveNotes", false).putString("autosaveModifiedNotes", "2").commit()
        openFirstNote(activity)
        text(activity).text.append(" bread")
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        openFirstNote(activity)
        assertEquals("milk, eggs", text(activity).text.toString())
        menuClick(activity, 14)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("milk, eggs bread", text(activity).text.toString())
    }
}
