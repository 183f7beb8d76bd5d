/*
 * Turns a popup entry choice into a call to the adapter's onItemClickListener with the item key
 * suffixed "Light" or "Dark" and a flag, both chosen by mode.
 */
package com.gv.notes.settings.ui.adapters

import android.view.MenuItem
import app.settings.item.StyleOption

class ThemeMenuItemListener(
    val owner: StyleConfiguratorAdapter,
    val item: StyleOption,
    val mode: Int,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // 0 gives Light with false, 1 Light with true, 2 Dark with false, and any other value Dark
        // with true.
        when (mode) {
            0 -> {
                owner.onItemClickListener?.invoke("${item.key}Light", false)
            }
            1 -> {
                owner.onItemClickListener?.invoke("${item.key}Light", true)
            }
            2 -> {
                owner.onItemClickListener?.invoke("${item.key}Dark", false)
            }
            else -> {
                owner.onItemClickListener?.invoke("${item.key}Dark", true)
            }
        }
        // Returning true marks the click as handled, so the menu does not pass it on to other
        // handlers.
        return true
    }
}
