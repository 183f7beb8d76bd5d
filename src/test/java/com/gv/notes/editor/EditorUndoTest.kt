/*
 * Covers undo and redo in the text and title fields, and what leaving the editor does under the
 * autosaveModifiedNotes rules. reopenAndType prepares each leave test: it stores "Shopping", turns
 * autosave off, sets the rule, reopens the note and appends text. The back press that follows
 * therefore meets an unsaved edit. The assertions show that rule "3" asks through a dialog and
 * rule "1" stores the edit directly.
 */
package com.gv.notes.editor

import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import com.gv.notes.R
import com.gv.notes.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Test

class EditorUndoTest : EditorSteps() {
    @Test
    fun undoAndRedoInTextAndTitle() {
        val activity = start().get()
        createNote(activity, "Shopping", "milk, eggs")
        openFirstNote(activity)
        assertEquals("milk, eggs", text(activity).text.toString())
        text(activity).requestFocus()
        text(activity).text.append(" bread")
        settle()
        // The first menu action reverts the appended word and the second puts it back. The later
        // title edit is undone on its own, back to "Shopping".
        menuClick(activity, 2)
        assertEquals("milk, eggs", text(activity).text.toString())
        menuClick(activity, 3)
        assertEquals("milk, eggs bread", text(activity).text.toString())
        title(activity).requestFocus()
        title(activity).text.append(" list")
        settle()
        menuClick(activity, 2)
        assertEquals("Shopping", title(activity).text.toString())
    }

    @Test
    fun leavingWithTheAskRuleSavesThroughTheDialog() {
        val activity = reopenAndType("3", " bread")
        activity.onBackPressedDispatcher.onBackPressed()
        dialogShowing(activity.getString(R.string.note_editor_autosave_msg)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(listOf(listOf("milk, eggs bread")), rowsWhen("SELECT text FROM Notes", listOf(listOf("milk, eggs bread"))))
        // The app's widgets are told.
        val update = shadowOf(activity.application).broadcastIntents.last { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
        // The widget update broadcast is addressed to the app's own package.
        assertEquals(activity.packageName, update.`package`)
    }

    @Test
    fun leavingWithTheSaveRuleStoresTheEdit() {
        val activity = reopenAndType("1", " YY")
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(listOf(listOf("milk, eggs YY")), rowsWhen("SELECT text FROM Notes", listOf(listOf("milk, eggs YY"))))
    }

    @Test
    fun theDialogsCancelKeepsEditingAndDiscardLeavesUnsaved() {
        val activity = reopenAndType("3", " bread")
        fun tap(label: Int) {
            activity.onBackPressedDispatcher.onBackPressed()
            val dialog = dialogShowing(activity.getString(R.string.note_editor_autosave_msg))
            // The cancel and discard labels are looked for on both the negative and neutral
            // buttons, so the button is chosen by its text. single throws unless exactly one of
            // them matches.
            listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL).map { dialog.getButton(it) }
                .single { it.text.toString() == activity.getString(label) }.performClick()
            settle()
        }
        tap(R.string.dialog_cancel)
        assertEquals("milk, eggs bread", text(activity).text.toString())
        tap(R.string.common_strings_discard)
        // Discard returns to mainFragment and leaves the stored text as createNote wrote it. rows
        // is read once, without polling, because no write is expected.
        assertEquals(R.id.mainFragment, navHost(activity).navController.currentDestination!!.id)
        assertEquals(listOf(listOf("milk, eggs")), rows("SELECT text FROM Notes"))
    }

    /** "Shopping" stored, then reopened under the autosave rule [rule] with [added] typed onto its text. */
    private fun reopenAndType(rule: String, added: String): MainActivity {
        val activity = start().get()
        createNote(activity, "Shopping", "milk, eggs")
        // Set after createNote, so the first save of the note is not affected by the rule under
        // test.
        editorPrefs().edit().putBoolean("autosaveNotes", false).putString("autosaveModifiedNotes", rule).commit()
        openFirstNote(activity)
        text(activity).text.append(added)
        settle()
        return activity
    }
}
