/*
 * Scrolls the fragment's task-style list to the stored position; a null binding makes the !!
 * throw.
 */
package app.tasks.settings

import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment

class ScrollToPositionTask(private val fragment: TasksStyleSettingsFragment, private val position: Int) {
    fun run() { 
        val binding = fragment.binding!!;
        val recyclerView = binding.recyclerView
        recyclerView.scrollToPosition(position)
    }
}
