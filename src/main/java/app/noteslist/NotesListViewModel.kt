/*
 * Serves the notes list: notesFlow re-queries the repository's sorted notes whenever the sorting
 * setting changes, and notesState exposes the folders as state. The chain runs channelFlow, then
 * ObserveSettingsCoroutine, SortNotesCoroutine and CollectNotesCoroutine, and each step collects
 * with collectLatest, so a new sort order cancels the previous query.
 */
package app.noteslist

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.gv.notes.notes.ui.NotesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import com.gv.notes.notes.data.database.Note
import app.settings.item.FeatureFlags
import app.flow.SettingsManager
import app.settings.item.SortingKeys
import notes.model.SortingType
import org.koin.core.component.get
import settingsflow.observe

class NotesListViewModel(
    app: Application, savedStateHandle: SavedStateHandle,
) : NotesViewModel(app, savedStateHandle) {
    /** The notes sort order, each time the setting changes. */
    val sortingTypeFlow: Flow<SortingType> = get<SettingsManager>().observe(SortingKeys.notesSortingKey) { it }

    /**
     * cachedIn shares one cached paging stream in viewModelScope, so new collectors, such as a
     * recreated view, get the loaded pages rather than restarting the chain.
     */
    val notesFlow =
        channelFlow<PagingData<Note>> {
            ObserveSettingsCoroutine(this@NotesListViewModel).emit(this)
        }.cachedIn(viewModelScope)

    /**
     * Starts as an empty list and stays subscribed to the database for 5000 ms after the last
     * collector leaves.
     */
    val notesState =
        repository.dao
            .getFolders()
            .stateIn(
                viewModelScope, 
                SharingStarted.WhileSubscribed(5000),
                emptyList(),
            )

    override fun getNotesFlow(rule: String): Flow<PagingData<Note>> {
        return repository.search(rule)
    }

    override fun getTabs(): Map<String, *>? {
        // A missing preference and a stored JSON null both fall back to FeatureFlags.defaults.
        return preferences.getString(
            "valreVanQuickAccess", null
        )?.let { json.decodeFromString(
            MapSerializer(String.serializer(), Boolean.serializer()).nullable, it
        ) } ?: FeatureFlags.defaults as Map<String, *>

    }

    override fun getNavigator(): Flow<PagingData<Note>> {
        return notesFlow
    }

}
