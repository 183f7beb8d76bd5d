/*
 * Saves a SortOrder into these preferences as a JSON string under key, encoded with the
 * SortingTypeDF's Json instance and the SortOrder serializer.
 */
package app.main.ui

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import notes.model.SortingType as SortOrder
import com.gv.notes.main.ui.SortingTypeDF
import kotlinx.serialization.KSerializer

suspend fun MutablePreferences.LoadNoteTextCoroutine(
    key: Preferences.Key<String>,
    sortingTypeDF: SortingTypeDF,
    sortOrder: SortOrder
) {
    val jsonCodec = sortingTypeDF.json
    val json = jsonCodec.encodeToString(SortOrder.Companion.serializer() as KSerializer<SortOrder>, sortOrder)
    // Replaces any earlier value stored under the same key.
    this[key] = json
}
