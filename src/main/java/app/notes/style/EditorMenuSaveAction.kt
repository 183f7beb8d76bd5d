/*
 * Writes each selected option index into the editor menu settings fragment, then has it reload its
 * menu: 0 empties hiddenIds, 1 sets menuItems to every MENU_ITEMS id in order, and 2 empties
 * colors.
 */
package app.notes.style

import app.editor.coroutines.EditorMenuItems
import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment

class EditorMenuSaveAction(
    private val fragment: NoteEditorMenuSettingsFragment,
    private val selectedItems: HashSet<Int>
) {
    suspend fun run() {
        val sp = fragment.preferences
        val edit = sp.edit()
        // Any other index is skipped, and each index touches its own property, so set order does
        // not matter.
        for (opt in selectedItems) {
            when (opt) {
                0 -> {
                    fragment.hiddenIds = emptyList()
                }

                1 -> {
                    fragment.menuItems = EditorMenuItems.MENU_ITEMS.map { it.id }
                }

                2 -> {
                    fragment.colors = emptyMap()
                }
            }
        }
        edit.apply()
        // Runs once, after every selected property is set.
        fragment.loadMenu()
    }
}
