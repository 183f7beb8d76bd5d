/*
 * Turns a click on a menu item into one updateItem call for this listener's item, mapping kind to
 * the value passed: kind 0 sends 2, kind 1 sends 1, and any other kind sends 0.
 */
package app.notes.style

import android.view.MenuItem
import com.gv.notes.settings.data.NoteEditorMenuItem
import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment

class MenuItemClickListener(
    private val fragment: NoteEditorMenuSettingsFragment,
    private val item: NoteEditorMenuItem,
    private val kind: Int
) : MenuItem.OnMenuItemClickListener {
    /**
     * Every branch returns true, which marks the click as consumed.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean = when (kind) {
        0 -> {
            fragment.updateItem(item.id, 2)
            true
        }
        1 -> {
            fragment.updateItem(item.id, 1)
            true
        }
        else -> {
            fragment.updateItem(item.id, 0)
            true
        }
    }
}
