/*
 * Gives the selection tracker the details of the task row under a touch, built from that row's
 * holder and its owner.
 */
package recycler

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.tasks.ui.TaskCardHolder
import com.gv.notes.tasks.ui.TaskItemState
import reminders.TaskSelectionKey

/**
 * Finds the task row under a touch, for the selection tracker.
 */
class TaskDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<TaskSelectionKey>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<TaskSelectionKey>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        // Touches on empty space, or on rows whose holder is not a TaskCardHolder, return null, so
        // no selection starts there.
        val holder = recyclerView.getChildViewHolder(view) as? TaskCardHolder ?: return null
        return TaskItemState(holder, holder.owner)
    }
}
