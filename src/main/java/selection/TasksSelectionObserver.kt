package selection

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import com.gv.notes.tasks.ui.FabVisibilityUpdater
import com.gv.notes.tasks.ui.TasksFragment
import kotlinx.coroutines.launch
import reminders.TaskSelectionKey

/**
 * While tasks are selected the action mode replaces the add button; rows are rebound so their
 * activated state follows the selection.
 */
class TasksSelectionObserver(private val fragment: TasksFragment) :
    SelectionTracker.SelectionObserver<TaskSelectionKey>() {

    override fun onSelectionChanged() {
        // Nothing to update once the view is gone.
        if (fragment.binding == null) return
        val isActionMode = fragment.selectionTracker?.hasSelection() == true
        fragment.adapter.notifyDataSetChanged()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            FabVisibilityUpdater(fragment)(isActionMode)
        }
    }
}
