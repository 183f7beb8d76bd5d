/*
 * Scrolls the notes style settings list to the index given at construction, throwing if the
 * fragment binding is null.
 */
package app.notes.style

import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment

class ScrollToPositionAction(
    private val fragment: NotesStyleSettingsFragment,
    private val index: Int
) {
    fun run() {
        (fragment.binding!!.recyclerView as RecyclerView).scrollToPosition(index)
    }
}
