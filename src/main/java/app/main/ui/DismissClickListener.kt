/*
 * Click listener that emits Unit to the notes click flow when MainFragment's current tab title is
 * "notes" and to the tasks click flow otherwise; every kind behaves the same.
 */
package app.main.ui

import android.view.View
import logging.Logger2
import com.gv.notes.main.ui.MainFragment

class DismissClickListener(private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any title other than "notes", including an unset one, counts as the tasks tab.
        val firstTab = MainFragment.currentTabTitle == "notes"
        when (kind) {
            // tryEmit doesn't suspend, and its Boolean result is ignored.
            0 -> if (firstTab) Logger2.notesClicks.tryEmit(Unit) else Logger2.tasksClicks.tryEmit(Unit)
            1 -> if (firstTab) Logger2.notesClicks.tryEmit(Unit) else Logger2.tasksClicks.tryEmit(Unit)
            2 -> if (firstTab) Logger2.notesClicks.tryEmit(Unit) else Logger2.tasksClicks.tryEmit(Unit)
            else -> if (firstTab) Logger2.notesClicks.tryEmit(Unit) else Logger2.tasksClicks.tryEmit(Unit)
        }
    }
}
