package settingsflow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import notes.model.SortingType

/**
 * The sort order stored under [key] (its JSON form), mapped by [transform] each time it changes.
 * A missing or unreadable value counts as MOD_DATE_DESC.
 */
fun <T> DataStore<Preferences>.observe(key: Preferences.Key<String>, transform: suspend (SortingType) -> T): Flow<T> =
    data.map { preferences ->
        preferences[key]?.let {
            runCatching { Json.decodeFromString(SortingType.Companion.serializer(), it) as SortingType }.getOrNull()
        } ?: SortingType.MOD_DATE_DESC
    }.distinctUntilChanged().map(transform)
