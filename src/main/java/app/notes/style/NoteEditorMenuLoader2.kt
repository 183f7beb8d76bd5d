/*
 * Copies the fragment's lazily loaded hidden ids and menu order into its working fields, and
 * replaces colors only when the loaded value differs from getColorMap(). It then refreshes the
 * items.
 */
package app.notes.style

import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment

class NoteEditorMenuLoader2(private val fragment: NoteEditorMenuSettingsFragment) {

    suspend fun load() {
        fragment.hiddenIds = fragment.listenersLazy.value
        if (fragment.callbacksLazy.value != fragment.getColorMap()) {
            fragment.colors = fragment.callbacksLazy.value
        }
        fragment.menuItems = fragment.ownerLazy.value
        NoteEditorMenuSettingsFragment.refreshItems(fragment)
    }
}
