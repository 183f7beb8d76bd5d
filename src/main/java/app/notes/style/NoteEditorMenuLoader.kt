/*
 * Reads one part of the note-editor menu setup from the fragment's preferences, chosen by kind,
 * and falls back to values the fragment holds when nothing usable is stored.
 */
package app.notes.style

import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.get

class NoteEditorMenuLoader(
    private val fragment: NoteEditorMenuSettingsFragment,
    private val kind: Int
) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        // Kind 0 gives hidden item ids, dropping entries that are not integers; a missing set
        // gives an empty list.
        0 -> fragment.preferences
            .getStringSet("noteEditorMenuInvisibleItems", null)
            ?.filterNotNull()
            ?.mapNotNull { it.toIntOrNull() }
            ?: emptyList<Int>()
        1 -> {
            // Each entry is stored as "<key>-<value>"; malformed entries are skipped
            val map = fragment.preferences
                .getStringSet("noteEditorMenuAppearance", null)
                .orEmpty()
                .mapNotNull { entry ->
                    val parts = entry?.split("-") ?: return@mapNotNull null
                    // For example "3-7" gives 3 to 7, "3-7-9" also gives 3 to 7, and "3" or "a-7"
                    // is skipped.
                    val key = parts.firstOrNull()?.toIntOrNull() ?: return@mapNotNull null
                    val value = parts.getOrNull(1)?.toIntOrNull() ?: return@mapNotNull null
                    key to value
                }
                .toMap()
                .takeIf { it.isNotEmpty() }
            // A missing set, or one with no valid entries, falls back to colorMap; if two entries
            // share a key, toMap keeps the later one.
            map ?: fragment.colorMap
        }
        else -> fragment.preferences
            .getString("noteEditorMenuOrdering", null)
            ?.let { raw ->
                runCatching {
                    // Any other kind reads the order as a JSON list of ints; missing text or text
                    // that fails to decode falls back to dividersLazy's value.
                    fragment.get<Json>()
                        .decodeFromString(ListSerializer(Int.serializer()), raw) as List<*>
                }.getOrNull()
            }
            ?: fragment.dividersLazy.value
    }
}
