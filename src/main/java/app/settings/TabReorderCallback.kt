/*
 * Lets the user reorder the main-screen tabs by dragging up or down, with swiping disabled. Each
 * move rebuilds the adapter's list with the dragged item at its new position and submits it. The
 * list order is what SettingsClickListener later saves.
 */
package app.settings

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.settings.ui.MainScreenTabsSettingsFragment

internal class TabReorderCallback(
    private val fragment: MainScreenTabsSettingsFragment
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) = makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = fragment.adapter.value!!
        val fromPosition = source.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        val items = adapter.currentList.toMutableList()

        // For example, moving index 0 to 2 turns [A, B, C] into [B, C, A].
        items.add(toPosition, items.removeAt(fromPosition))
        adapter.submitList(items)

        return true
    }

    /**
     * Swipe flags are 0, so this is never called.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
