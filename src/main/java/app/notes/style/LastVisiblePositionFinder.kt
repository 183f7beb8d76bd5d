/*
 * Reports the position of the last fully visible row in the notes style settings list, or null
 * when there is none to report.
 */
package app.notes.style

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment

class LastVisiblePositionFinder(
    private val fragment: NotesStyleSettingsFragment
) {
    fun find(): Int? {
        return try {
            // An empty list yields null, and so does a layout manager that is not a
            // LinearLayoutManager, through the safe cast.
            if (fragment.adapter.currentList.isNotEmpty()) {
                val rlm = (fragment.binding!!.recyclerView as RecyclerView).layoutManager as? LinearLayoutManager

                rlm?.findLastCompletelyVisibleItemPosition()
            } else {
                null
            }
        } catch (_: Throwable) {
            // Any throw, such as a null binding reaching !!, yields 0, not null.
            0
        }
    }
}
