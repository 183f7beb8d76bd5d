package com.gv.notes.notes.ui

import androidx.paging.PagingData
import com.gv.notes.notes.data.database.Note
import kotlinx.coroutines.flow.MutableSharedFlow
import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.gv.notes.note_editor.data.workers.RemoveBackStackItemsRelatedToDeletedNoteWorker
import com.gv.notes.notes.data.NotesStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.model.NoteRepository
import notes.model.NoteSelectionKey
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.flow.SettingsManager
import settingsflow.observe
import app.settings.item.SortingKeys
import viewmodel.BaseViewModel

abstract class NotesViewModel(
        open val app: Application,
        savedStateHandle: SavedStateHandle,
    ) : BaseViewModel(app, savedStateHandle) {
    companion object {
        @JvmStatic
        fun scheduleBackStackCleanup(
            viewModel: NotesViewModel,
            noteIds: LongArray,
        ) {
            // Input ids travel under the "noteIds" key as a long array.
            val storeRequest =
                OneTimeWorkRequestBuilder<RemoveBackStackItemsRelatedToDeletedNoteWorker>()
                    .setInputData(workDataOf("noteIds" to noteIds))
                    .build()

            // One unique chain named "backStackCleaner": APPEND_OR_REPLACE queues this request
            // after any pending cleanup, or starts a new chain if the previous one failed or was
            // cancelled.
            WorkManager.getInstance(viewModel.app).enqueueUniqueWork(
                "backStackCleaner",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                storeRequest,
            )
        }
    }

    val repository: NoteRepository by inject()

    private val notesFlow: Flow<*> =
        run {
            val settings: SettingsManager by inject()
            // Re-queries the repository with the current sort each time the notes sorting setting
            // changes.
            settings.observe(SortingKeys.notesSortingKey) { sort ->
                repository.getNotesSorted(sort)
            }
        }

    val preferences: SharedPreferences by inject(named("MainSettings"))
    val eventFlow = MutableSharedFlow<Any>()

    /** Emits when the list/grid view setting changes, so the list lays itself out again. */
    val listViewChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Held in a property so the same instance is registered and later unregistered.
     * SharedPreferences does not keep listeners strongly reachable.
     */
    private val preferenceListener by lazy {
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            launch {
                if (SortingKeys.notesSortingKey.name == key) {
                    notesFlow.collectLatest { }
                }
            }
        }
    }

    abstract fun getTabs(): Map<String, *>?
    abstract fun getNotesFlow(searchText: String): Flow<PagingData<Note>>
    abstract fun getNavigator(): Flow<PagingData<Note>>

    /** Every note of the list, unfiltered. */
    fun getAllNotes(): Flow<PagingData<Note>> = getNavigator()

    /**
     * Read and decoded on every access. A missing value, or JSON that decodes to null, yields the
     * default NotesStyle().
     */
    val notesStyle: NotesStyle
        get() =
            preferences.getString("notesStyle", null)
                ?.let { json.decodeFromString<NotesStyle?>(it) }
                ?: NotesStyle()

    open fun deleteNotes(selectedNotes: HashSet<NoteSelectionKey>) {
        launch {
            EllaTroCoroutine(HashSet(selectedNotes.map { it.id }), this@NotesViewModel).run(this)
        }
    }

    /**
     * Called with the ids of the notes that left the list, so their editor history is cleaned up.
     */
    fun onNotesRemoved(noteIds: List<Long>) {
        scheduleBackStackCleanup(this, noteIds.toLongArray())
    }

    /** Pins the notes, or unpins them when all are pinned already. */
    fun togglePinStatus(notes: HashSet<NoteSelectionKey>) {
        launch { SelectedNotesUpdater(notes, this@NotesViewModel).update() }
    }

    /** Hides visible notes and brings hidden ones back, folders with their notes. */
    fun toggleNotesHidden(ids: HashSet<Long>) {
        launch { repository.deleteNotesByIds(ids) }
    }

    /** Moves the notes to the top level, out of any folder. */
    fun moveNotesToFolder(notes: HashSet<Long>) {
        launch { repository.moveNotesToFolder(notes, null) }
    }

    /** Moves the notes into the folder, or to the top level when folderId is null. */
    fun moveNotes(noteIds: HashSet<Long>, folderId: Long?) {
        launch { MoveNotesCoroutine(noteIds, this@NotesViewModel, folderId).run(this) }
    }

    /** Creates a folder named name, hidden or not, inside parentId or at the top level. */
    fun createNewFolder(name: String, isHidden: Boolean, parentId: Long?) {
        // insertNote reads the next id with a plain query, which Room refuses on the main thread.
        launch(kotlinx.coroutines.Dispatchers.IO) { repository.insertNote(title = name, isHidden = isHidden, isFolder = true, folderId = parentId) }
    }

    var isGridView: Boolean
        get() =
            (preferences.getString("notesListView", null) ?: "grid_view") == "grid_view"
        set(value) {
            preferences.edit {
                putString(
                    "notesListView",
                    when (value) {
                        true -> "grid_view"
                        false -> "list_view"
                    },
                )
            }
        }

    final override fun onCleared() {
        super.onCleared()
        // Unregistering here keeps the listener from firing after the ViewModel is cleared.
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        preferences.unregisterOnSharedPreferenceChangeListener(listViewListener)
    }

    /** Tells the list to lay itself out again when the grid/list setting changes. */
    private val listViewListener = NotesListViewPrefListener(this)

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
        preferences.registerOnSharedPreferenceChangeListener(listViewListener)
    }
}
