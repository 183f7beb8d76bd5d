/*
 * Reports the adapter position of the last fully visible row in the fragment's task-style list. It
 * gives null for an empty list or for a layout manager that is not linear.
 */
package app.tasks.settings

import androidx.recyclerview.widget.LinearLayoutManager
import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment
import kotlinx.coroutines.CoroutineScope

class LastVisibleItemFinder(private val scope: CoroutineScope, private val fragment: TasksStyleSettingsFragment) {
    fun find(): Int? = try {
        val container = fragment
        val currentList = container.adapter.currentList!!
        if (currentList.isEmpty()) {
            null
        } else {
            val binding = fragment.binding!!
            val recyclerView = binding.recyclerView
            val layoutManager = recyclerView.layoutManager
            val linearLayoutManager = layoutManager as? LinearLayoutManager
            if (linearLayoutManager != null) {
                // RecyclerView returns -1 here when no row is completely visible, so a non-null
                // result can still be negative.
                linearLayoutManager.findLastCompletelyVisibleItemPosition()
            } else {
                null
            }
        }
    } catch (e: Throwable) {
        // Any throw, such as from either !!, yields 0 rather than null.
        0
    }
}
