/*
 * Forwards a click to the owning SettingsAdapter's onItemClick with the item's id and the clicked
 * view. Nothing happens when that callback is null.
 */
package com.gv.notes.settings.ui.adapters

import android.view.View
import app.settings.item.ExpandableItem

class ItemClickListener(
    val owner: SettingsAdapter,
    val item: ExpandableItem,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.onItemClick?.invoke(item.id, view)
            }
            else -> {
                owner.onItemClick?.invoke(item.id, view)
            }
        }
    }
}
