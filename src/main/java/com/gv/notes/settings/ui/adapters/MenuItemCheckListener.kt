/*
 * Passes a checkbox toggle on to the adapter's checkChangedCallback with the menu item, the row
 * position and the new checked state.
 */
package com.gv.notes.settings.ui.adapters

import android.widget.CompoundButton
import com.gv.notes.settings.data.NoteEditorMenuItem

class MenuItemCheckListener(
    val adapter: NoteEditorMenuAdapter,
    val menuItem: NoteEditorMenuItem,
    val holder: ToggleViewHolder,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The position is read at toggle time, so it reflects moves made since binding. It is
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        adapter.checkChangedCallback?.invoke(menuItem, holder.bindingAdapterPosition, isChecked)
    }
}
