/*
 * Writes the note editor menu settings back to the fragment's preferences. Each setting is written
 * only when its working field differs from the lazy value that load() copied it from: hidden ids
 * as a string set, colors as "key-value" strings, and item order as JSON. Each write opens its own
 * editor and calls apply(). A refresh task then runs on the main dispatcher, whether or not
 * anything was written.
 */
package app.notes.style

import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment

import kotlinx.serialization.builtins.serializer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import org.koin.android.ext.android.get

class NoteEditorMenuSaver(private val fragment: NoteEditorMenuSettingsFragment) {

    suspend fun save() {
        if (fragment.listenersLazy.value != fragment.hiddenIds) {
            val prefEditor = fragment.getPreferences().edit()
            val invisibleItems = fragment.hiddenIds
            val stringItems = invisibleItems.map { it.toString() }
            val set = stringItems.toSet()
            var stringSet: Set<String>? = set
            // An empty set is stored as null instead, which on a SharedPreferences editor clears
            // the key.
            if (set.isEmpty()) {
                stringSet = null
            }
            prefEditor.putStringSet("noteEditorMenuInvisibleItems", stringSet)
            prefEditor.apply()
        }
        if (fragment.callbacksLazy.value != fragment.colors) {
            val colorsPrefs = if (fragment.colors != fragment.getColorMap()) {
                val colorsList = fragment.getColorMap().entries
                    .map { Pair(it.key, it.value) }
                // Only entries that differ from the color map are written
                val newColors = fragment.colors.toList()
                    .filter { it !in colorsList }
                    .map { "${it.first}-${it.second}" }
                    .toSet()
                // If every color matches the color map, the set is empty and null is stored, as
                // when colors equal the map outright. For example, colors {a=1, b=3} against map
                // {a=1, b=2} stores only "b-3".
                newColors.ifEmpty { null }
            } else {
                null
            }
            val prefEditor = fragment.getPreferences().edit()
            prefEditor.putStringSet("noteEditorMenuAppearance", colorsPrefs)
            prefEditor.apply()
        }
        if (fragment.ownerLazy.value != fragment.menuItems) {
            val prefEditor = fragment.getPreferences().edit()
            // An order equal to dividersLazy's value is encoded as the JSON literal null. Any
            // other list, such as [3,1,2], is stored as "[3,1,2]".
            val saveItems = if (fragment.menuItems != fragment.dividersLazy.value) {
                fragment.menuItems
            } else {
                null
            }
            val listSerializer = ListSerializer(Int.serializer())
            val jsonValue =
                fragment.get<kotlinx.serialization.json.Json>().encodeToString(
                    listSerializer.nullable, saveItems)
            prefEditor.putString("noteEditorMenuOrdering", jsonValue)
            prefEditor.apply()
        }
        withContext(Dispatchers.Main) {
            NoteEditorMenuRefreshTask(fragment).run()
        }
    }
}
