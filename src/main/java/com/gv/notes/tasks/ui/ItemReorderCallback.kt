/*
 * Lets rows be dragged up or down to reorder either the tasks list or the note editor menu list,
 * picked by mode. onMove filters repeated moves, onMoved rebuilds and resubmits the list, and
 * clearView ends the drag and resets the pending move.
 */
package com.gv.notes.tasks.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment

class ItemReorderCallback(
    private val fragment: Fragment,
    private val mode: Int, // 0 = TasksFragment, otherwise NoteEditorMenuSettingsFragment
) : ItemTouchHelper.Callback() {
    /**
     * This is the last from/to pair accepted by onMove; the same pair is refused again until
     * clearView clears it.
     */
    private var pendingMove: Pair<Int, Int>? = null

    /**
     * Only vertical drags are allowed; the swipe flags are zero, so swiping is disabled and
     * onSwiped stays empty.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val move = from to to
        return if (move != pendingMove) {
            pendingMove = move
            true
        } else {
            false
        }
    }

    override fun onMoved(
        recyclerView: RecyclerView, viewHolder: ViewHolder, fromPos: Int, target: ViewHolder, toPos: Int, x: Int, y: Int
    ) {
        when (mode) {
            0 -> {
                val tasksFragment = fragment as TasksFragment
                val adapter = tasksFragment.adapter
                // A new list is built so that submitList sees a different instance; the item is
                // removed at fromPos and inserted at toPos.
                val newList = adapter.currentList.toMutableList()
                val removed = newList.removeAt(fromPos)
                newList.add(toPos, removed)
                adapter.submitList(newList)
            }
            else -> {
                val noteEditorFragment = fragment as NoteEditorMenuSettingsFragment
                val list = noteEditorFragment.items
                // A copy of the moved item is inserted, and the ids are then stored in menuItems
                // in their new order.
                list.add(toPos, list.removeAt(fromPos).copy())
                noteEditorFragment.adapter.submitList(list.toList())
                noteEditorFragment.menuItems = list.map { it.id }
            }
        }
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        when (mode) {
            0 -> {
                super.clearView(recyclerView, viewHolder)
                val tasksFragment = fragment as TasksFragment
                // The ids in the view model are compared with the adapter's, so the apply button
                // shows only when the drag changed the order.
                val oldOrder = tasksFragment.viewModel.uiStateHolder.value.tasks.map { it.id }
                val newOrder = tasksFragment.adapter.currentList.map { it.id }
                tasksFragment.binding!!.mbApply.visibility =
                    if (oldOrder != newOrder) View.VISIBLE else View.GONE
                pendingMove = null
            }
            else -> {
                super.clearView(recyclerView, viewHolder)
                pendingMove = null
            }
        }
    }
}
