/*
 * When the textStyleToolbar preference is on, switches to Main, maps the view model's selected
 * toolbar icon name to a drawable and shows it in the visible menu item container. With the
 * preference off or unset, nothing changes.
 */
package com.gv.notes.note_editor.ui

import android.view.View
import com.gv.notes.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextStyleToolbarCoroutine(private val fragment: NoteEditorFragment) {
    suspend fun run() {

        if (fragment.viewModel.editorPrefs.getBoolean("textStyleToolbar", false)) {
        //Main thread quick update
            withContext(Dispatchers.Main) {

            val selectedIcon = fragment.viewModel.selectedToolbarIcon
            // Unknown or unset names fall back to the filled point drawable.
            val newIcon = when (selectedIcon) {
                "filledPoint" -> R.drawable.item_button_filled
                "outlinedPoint" -> R.drawable.item_button_outlined
                "call" -> R.drawable.item_button_call


                "clock" -> R.drawable.item_button_clock
                "bolt" -> R.drawable.item_button_bolt
                "email" -> R.drawable.item_button_mail

                "whatsapp" -> R.drawable.item_button_whats_app
                "telegram" -> R.drawable.item_button_telegram
                "star" -> R.drawable.item_button_star
                else -> R.drawable.item_button_filled
            }

                // The null-safe calls make this step do nothing once the binding is gone.
                fragment.binding?.menuItem?.icon?.setImageResource(newIcon)

                // Show container
                fragment.binding?.menuItem?.container?.visibility = View.VISIBLE


            }
        }
    }
}
