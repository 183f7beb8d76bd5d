/*
 * Handles a tap on a colour button of a style row, with mode 0 meaning light and any other mode
 * meaning dark. For "noteEditorWordCounterBackgroundColor" it opens a popup with two entries, each
 * tied to a ThemeMenuItemListener whose mode encodes both the theme and a true or false flag.
 * Every other key reports key plus "Light" or "Dark" with false straight away, without a menu.
 */
package com.gv.notes.settings.ui.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import app.settings.item.StyleOption

class ThemeMenuClickListener(
    val item: StyleOption,
    val viewHolder: ConstraintSwitchHolder,
    val button: ImageButton,
    val owner: StyleConfiguratorAdapter,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val key = item.key
                // Only this key offers the two-entry menu; every other key goes straight to the
                // callback.
                if (key == "noteEditorWordCounterBackgroundColor") {
                    val menu = PopupMenu(viewHolder.itemView.context, button)
                    // The first entry maps to mode 0 (light, false) and the second to mode 1
                    // (light, true).
                    menu.menu.add(2131952136)
                        .setOnMenuItemClickListener(
                            ThemeMenuItemListener(
                                item = item,
                                owner = owner,
                                mode = 0
                            )
                        )
                    menu.menu.add(2131951680)
                        .setOnMenuItemClickListener(
                            ThemeMenuItemListener(
                                item = item,
                                owner = owner,
                                mode = 1
                            )
                        )
                    // The popup is anchored to the tapped button.
                    menu.show()
                } else {
                    // For key X the callback receives "XLight" with false.
                    owner.onItemClickListener?.invoke("${key}Light", false)
                }
            }
            else -> {
                val key = item.key
                if (key == "noteEditorWordCounterBackgroundColor") {
                    val menu = PopupMenu(viewHolder.itemView.context, button)
                    // Same menu as the light branch, but with modes 2 and 3 (dark, false or true).
                    menu.menu.add(2131952136)
                        .setOnMenuItemClickListener(
                            ThemeMenuItemListener(
                                item = item,
                                owner = owner,
                                mode = 2
                            )
                        )
                    menu.menu.add(2131951680)
                        .setOnMenuItemClickListener(
                            ThemeMenuItemListener(
                                item = item,
                                owner = owner,
                                mode = 3
                            )
                        )
                    menu.show()
                } else {
                    // For key X the callback receives "XDark" with false.
                    owner.onItemClickListener?.invoke("${key}Dark", false)
                }
            }
        }
    }
}
