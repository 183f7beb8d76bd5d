/*
 * Reads one editor preference each time it is called, using the key picked by the caseIndex fixed
 * at construction, and returns it as Any? so callers must cast it to that case's type. Most cases
 * return the stored value or a default, while cases 4, 7, 8 and 9 parse stored strings into a
 * list, a map or decoded JSON.
 */
package com.gv.notes.note_editor.ui

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

// Supplies one editor preference value, selected by caseIndex.
class EditorSettingsSupplier(
    private val owner: NoteEditorViewModel,
    private val caseIndex: Int
) : Function0<Any?> {

    /**
     * Preferences are read again on every invoke, so a changed setting shows up on the next call;
     * any index outside 0..12 falls to the last branch.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> owner.getPreferences().getBoolean("autosaveNotes", true)
        1 -> owner.getPreferences().getBoolean("readOnlyModeSelectableText", true)
        2 -> owner.getPreferences().getBoolean("telNumberDetector", false)
        // The elvis keeps the result non-null even if the store returns null for this key.
        3 -> owner.getPreferences().getString("noteEditorCounter", "none") ?: "none"
        // With nothing stored, the built-in default is split instead, which gives twelve strings;
        // the entries stay strings and are not turned into numbers here.
        4 -> (owner.getPreferences().getString("noteEditorCounterParams", null)
            ?: "true,center,14,-16777216,-1,-1,-16777216,10,10,10,10,10").split(",")
        5 -> owner.getPreferences().getBoolean("autoAddingSpaceAfterTaskIcon", true)
        6 -> owner.getPreferences().getBoolean("autoAddingSpaceAfterOtherIcons", false)
        // Null or non-integer entries are dropped, so a set of "3" and "x" yields [3]; a missing
        // set yields an empty list, and the order follows the set's iteration.
        7 -> owner.getPreferences().getStringSet("noteEditorMenuInvisibleItems", null)
            ?.mapNotNull { it?.toIntOrNull() }
            ?: emptyList<Int>()
        8 -> {
            val appearance: Set<String?> =
                owner.getPreferences().getStringSet("noteEditorMenuAppearance", null) ?: emptySet()
            // Entries are stored as "<item>-<value>" pairs.
            buildMap<Int, Int> {
                for (entry in appearance) {
                    if (entry != null) {
                        // An entry such as "5-2" maps 5 to 2; an entry without a dash or with a
                        // non-numeric part is skipped, and a later entry with the same key
                        // replaces the earlier one.
                        val parts = entry.split("-")
                        val key = parts.firstOrNull()?.toIntOrNull()
                        if (key != null) {
                            val value = parts.getOrNull(1)?.toIntOrNull()
                            if (value != null) {
                                put(key, value)
                            }
                        }
                    }
                }
            }
        }
        9 -> {
            val ordering = owner.getPreferences().getString("noteEditorMenuOrdering", null)
            if (ordering != null) {
                // Malformed JSON gives null instead of throwing, the same result as a missing key.
                runCatching {
                    owner.getJson().decodeFromString(ListSerializer(Int.serializer()), ordering)
                }.getOrNull()
            } else {
                null
            }
        }
        10 -> owner.getPreferences().getString("autosaveModifiedNotes", "3")
        11 -> owner.getPreferences().getString("autosaveNewNotes", "1")
        12 -> owner.getPreferences().getBoolean("autofocusMode", false)
        else -> owner.getPreferences().getBoolean("autoDisplayNoteTitle", false)
    }
}
