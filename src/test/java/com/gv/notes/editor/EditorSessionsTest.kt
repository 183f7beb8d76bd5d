/*
 * Drives the sessions screen that is reached from the editor's toolbar. A stored note is edited
 * into a second session, then the session being edited is deleted and the remaining one is opened.
 * The sessionId from the editor's UI state ties the adapter rows to the NoteEditorBackStack rows
 * checked in the database.
 */
package com.gv.notes.editor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.R
import org.junit.Assert.assertEquals
import org.junit.Test

class EditorSessionsTest : EditorSteps() {
    @Test
    fun openOneSessionAndDeleteAnother() {
        val activity = start().get()
        createNote(activity, "Shopping", "milk, eggs")
        openFirstNote(activity)
        text(activity).text.append(" bread")
        settle()
        val current = editor(activity).viewModel.uiStateFlow.value.sessionId
        menuClick(activity, 13)
        val screen = navHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.rv_sessions)!!
        // The row of the session being edited is selected and deleted.
        val rowOfCurrent = (0 until list.adapter!!.itemCount).first {
            (list.adapter as app.sessions.ui.SessionsAdapter).currentList[it].sessionId == current
        }
        list.findViewHolderForAdapterPosition(rowOfCurrent)!!.itemView.performClick()
        screen.findViewById<View>(R.id.ib_delete_sessions)!!.performClick()
        settle()
        // The deleted session's history rows are gone once the write runs off the main thread.
        assertEquals(emptyList<Any>(), rowsWhen("SELECT id FROM NoteEditorBackStack WHERE sessionId = $current", emptyList<Any>()))
        // The other one opens in the editor.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.editor_session_button)!!.performClick()
        settle()
        assertEquals("milk, eggs", text(activity).text.toString())
        assertEquals("Shopping", title(activity).text.toString())
    }
}
