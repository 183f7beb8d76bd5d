/*
 * Resolves a touch event to selection details for the list item under it, choosing the view holder
 * type by a kind code. The result is null when the touch lands on no child, so the selection
 * library then treats it as outside any item. The kind code must match the holders the list
 * actually creates, since each branch casts unconditionally and a mismatch throws
 * ClassCastException.
 */
package app.notes.recycler

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.backup_restore.ui.RecyclerItemDetailsProvider
import com.gv.notes.backup_restore.ui.RestoreItemViewHolder
import com.gv.notes.notes.ui.NoteCardViewHolder
import com.gv.notes.tasks.ui.TaskCardHolder
import com.gv.notes.tasks.ui.TaskItemState
import androidx.recyclerview.selection.ItemDetailsLookup as SelectionDetailsLookup
import androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails as SelectionItemDetails
import app.sessions.ui.SessionViewHolder

class ItemDetailsLookup(val recyclerView: RecyclerView, val kind: Int) : SelectionDetailsLookup<Any>() {

    override fun getItemDetails(event: MotionEvent): SelectionItemDetails<Any>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        // kind 0 expects session holders, 1 note cards, 2 restore items, and any other value task
        // cards.
        return when (kind) {
            0 -> view?.let {
                val holder = recyclerView.getChildViewHolder(it) as SessionViewHolder
                RecyclerItemDetailsProvider(holder.adapter, holder, 2)
            }
            1 -> view?.let {
                val holder = recyclerView.getChildViewHolder(it) as NoteCardViewHolder
                RecyclerItemDetailsProvider(holder.adapter, holder, 1)
            }
            2 -> view?.let {
                val holder = recyclerView.getChildViewHolder(it) as RestoreItemViewHolder
                RecyclerItemDetailsProvider(holder.item, holder, 0)
            }
            else -> view?.let {
                val holder = recyclerView.getChildViewHolder(it) as TaskCardHolder
                // The cast is unchecked, so TaskItemState must already be ItemDetails over the
                // same key type that AdapterKeyProvider produces for tasks.
                TaskItemState(holder, holder.owner) as SelectionItemDetails<Any>
            }
        }
    }
}
