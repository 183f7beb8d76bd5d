package com.gv.notes.note_editor.ui

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.gv.notes.MainActivity
import com.gv.notes.note_editor.data.BackStackCleanWorker
import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.widget.core.NoteWidget
import app.editor.coroutines.BackStackRepository
import app.editor.coroutines.EditorMenuItems.MENU_ITEMS
import app.editor.coroutines.NoteTitle
import jobs.JobKey
import events.CloseEvent
import errors.TaggedExceptionHandler
import com.gv.notes.settings.data.NoteEditorMenuItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import notes.model.NoteRepository
import flows.collectIn
import util.collectLatestIn
import viewmodel.BaseViewModel
import com.gv.notes.notes.data.TextSpan

@OptIn(FlowPreview::class)
class NoteEditorViewModel(
    private val application: Application,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel(application, savedStateHandle) {

    var savedTitle: NoteTitle? = null

    var savedText: NoteText? = null

    private val _uiState = MutableStateFlow(
        EditorState(
            -1,
            savedStateHandle.get<Boolean>("isEditor") ?: false,
            null,
            NoteTitle(),
            NoteText(),
            null,
            false,
            0L,
            emptyList(),
            emptyList()
        )
    )
    val uiState: StateFlow<EditorState> = _uiState.asStateFlow()
    val uiStateFlow: StateFlow<EditorState> get() = uiState
    val actionChannel = Channel<NoteEditorAction>(Channel.UNLIMITED)

    val noteRepository: NoteRepository by inject()

    val backStackRepository: BackStackRepository by inject()

    val editorPrefs: SharedPreferences by inject(named("EditorSettings"))

    fun getAppSettings(): BackStackRepository = backStackRepository
    fun getPreferences(): SharedPreferences = editorPrefs
    // Other names the editor's steps use; JVM names kept apart from the properties' getters.
    @JvmName("noteRepositoryOf")
    fun getNoteRepository(): NoteRepository = noteRepository
    @JvmName("editorPrefsOf")
    fun getEditorPrefs(): SharedPreferences = editorPrefs
    @get:JvmName("editorPreferences")
    val preferences: SharedPreferences get() = editorPrefs
    @JvmName("jsonOf")
    fun getJson(): Json = json

    /**
     * A value in the saved state wins. The "readOnlyMode" preference is read only in editor mode,
     * and new notes always start writable.
     */
    var isReadOnly: Boolean =
        savedStateHandle.get<Boolean>("isInReadOnlyMode") ?: if (_uiState.value.isEditor) {
            editorPrefs.getBoolean("readOnlyMode", false)
        } else false

    init {
        // Actions are handled one at a time, in send order. NoteSaveResult makes a stored note an
        // existing one (isEditor and noteId), and a removed one (null) a new one again. Every
        // other action goes to HandleEditorEvent.
        actionChannel.receiveAsFlow().collectIn(this) { action ->
            when (action) {
                is NoteSaveResult -> applyStateUpdate(SetEditorStateAndNoteId(savedStateHandle, action.isSaved, action.noteId))
                else -> HandleEditorEvent(this, action)
            }
        }
    }

    @get:JvmName("noteTextState")
    private val currentNote: NoteText
        get() = uiState.value.noteText

    fun getCurrentNote(): NoteText = currentNote
    fun getCurrentTitleState(): NoteTitle = currentTitle

    private val currentTitle: NoteTitle
        get() = uiState.value.noteTitle

    // Editor settings, read once each (see EditorSettingsSupplier for the keys).
    val autosaveEnabled: Boolean by lazy { EditorSettingsSupplier(this, 0)() as Boolean }

    val canSave: Boolean by lazy { true }
    val isSaving: Boolean by lazy { false }
    val hasPendingChanges: Lazy<Boolean> = lazy { EditorSettingsSupplier(this, 12)() as Boolean }
    val isLoading: Lazy<Boolean> = lazy { EditorSettingsSupplier(this, 13)() as Boolean }

    val showToolbar: Boolean by lazy { false }
    val showKeyboard: Boolean by lazy { false }
    val isSelectableInReadMode: Lazy<Boolean> = lazy { EditorSettingsSupplier(this, 1)() as Boolean }
    val isSelectionTracked: Lazy<Boolean> = lazy { EditorSettingsSupplier(this, 2)() as Boolean }
    val showSpanMenu: Lazy<String> = lazy { EditorSettingsSupplier(this, 3)() as String }
    @Suppress("UNCHECKED_CAST")
    val isTextFocused: Lazy<List<String>> = lazy { EditorSettingsSupplier(this, 4)() as List<String> }
    val isTitleFocused: Lazy<Boolean> = lazy { EditorSettingsSupplier(this, 5)() as Boolean }
    val canUndo: Lazy<Boolean> = lazy { EditorSettingsSupplier(this, 6)() as Boolean }
    @Suppress("UNCHECKED_CAST")
    val hiddenItemIds: Lazy<List<Int>> = lazy { EditorSettingsSupplier(this, 7)() as List<Int> }
    @Suppress("UNCHECKED_CAST")
    val iconOverrides: Lazy<Map<Int, Int>> = lazy { EditorSettingsSupplier(this, 8)() as Map<Int, Int> }
    val autosaveDialogChoice: Lazy<String?> = lazy { EditorSettingsSupplier(this, 10)() as String? }
    val autosaveSetting: Lazy<String?> = lazy { EditorSettingsSupplier(this, 11)() as String? }
    var selectedToolbarIcon: String =
        editorPrefs.getString("textStyleToolbarSelectedIcon", null) ?: "filledPoint"
    val isSearchVisible: Boolean by lazy { false }
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("getIsMenuOpen")
    val isMenuOpen: Lazy<List<Int>?> = lazy { EditorSettingsSupplier(this, 9)() as List<Int>? }
    // The editor menu items, with hidden ones dropped and icon overrides applied.
    val searchResults: Lazy<List<NoteEditorMenuItem>> = lazy {
        MENU_ITEMS.filter { it.id !in hiddenItemIds.value }
            .map { item -> iconOverrides.value[item.id]?.let { item.copy(showAsAction = it) } ?: item }
    }

    // The title and text as the user edits them, watched by the debounced autosave below; with
    // autosave off, the rules for leaving decide instead.
    val menuItems = uiState.filter { autosaveEnabled }.map { it.noteTitle.text to it.noteText }
        .map { item -> item }
        .map { item -> item }
        .buffer()
        .shareIn(this, SharingStarted.Eagerly, 50)

    val backStackState = MutableStateFlow(emptyList<NoteEditorMenuItem>())

    val cursorPosition: MutableStateFlow<Int> = MutableStateFlow(0)

    // What the editor screen collects: the counter value, and the menu items.
    val noteUpdates: StateFlow<Int> get() = cursorPosition
    val settingsUpdates: StateFlow<List<NoteEditorMenuItem>> get() = backStackState

    var pendingQuery: String = ""


    init {
        // The menu items in the stored order, hidden ones left out.
        launch { MenuItemFilterCollector2(this@NoteEditorViewModel).invoke(MENU_ITEMS[0]) }
        // A new value within 500 ms restarts the wait. Saves run under the autosave key, one after
        // another, so a save that is still running finishes before the next one starts.
        menuItems.debounce { 500L }.collectLatestIn(this) {
            launchKeyed(JobKey("autosaveNote")) { saveNoteIfChanged() }.join()
        }
    }

    private val keyedJobs = HashMap<JobKey, Job>()

    /**
     * Launches [block] under [key]; it starts once the job launched before under the same key has
     * finished.
     */
    fun launchKeyed(key: JobKey, block: suspend CoroutineScope.() -> Unit): Job = synchronized(keyedJobs) {
        val previous = keyedJobs[key]
        launch {
            previous?.join()
            block()
        }.also { keyedJobs[key] = it }
    }

    fun launchTracked(key: JobKey, task: jobs.KeyedTask): Job = launchKeyed(key) { task.invoke(this) }

    fun launchWithHandler(handler: CoroutineExceptionHandler, block: suspend CoroutineScope.() -> Unit): Job =
        launch(handler, block = block)

    // Looks for a phone number around the cursor and shows or hides the call button.
    suspend fun detectNumber(cursorPosition: Int) {
        kotlinx.coroutines.coroutineScope { ExtractPhoneNumber(this@NoteEditorViewModel, cursorPosition) }
    }

    suspend fun applyStateUpdate(action: action.EditorAction): EditorState = applyStateUpdate { action.reduce(it) }

    fun saveOrClose() {
        if (autosaveEnabled) {
            // The save finishes before navigation is sent, so leaving the screen never skips a
            // pending autosave.
            launchKeyed(JobKey("autosaveNote")) {
                saveNoteIfChanged()
                emitNavigateBack()
            }
        } else {
            launch { AutosaveDialogCoroutine(this@NoteEditorViewModel)() }
        }
    }

    fun sendAction(action: NoteEditorAction) {
        actionChannel.trySend(action)
    }

    // Alignment spans go the same way as the other editor actions.
    inner class ActionSubmitter {
        fun submit(action: NoteEditorAction) = sendAction(action)
    }

    val alignmentRequests = ActionSubmitter()

    fun updateNote(noteId: Long, title: String, text: String, textSpans: List<Any>): Job {
        return launch { noteRepository.updateNote(noteId, title, text, textSpans.filterIsInstance<TextSpan>()) }
    }

    fun emitNavigateBack() {
        eventChannel.trySend(CloseEvent)
    }

    fun hasUnsavedChanges(): Boolean {
        // savedText and savedTitle start as null, so before the first save this always reports
        // changes.
        val noteChanged = currentNote.text != savedText?.text ||
                currentNote.spans != savedText?.spans

        val titleChanged = currentTitle.text != savedTitle?.text

        return noteChanged || titleChanged
    }

    override fun onCleared() {
        super.onCleared()
        // Cleanup runs through WorkManager so it can finish after this ViewModel is gone.
        scheduleBackStackCleanup(null)
    }

    fun scheduleBackStackCleanup(
        sessionId: Int? = null
    ) {
        // A null sessionId falls back to the current sessionId. APPEND_OR_REPLACE queues this
        // request behind any pending "backStackCleaner" work.
        val sessionIds = intArrayOf(sessionId ?: uiState.value.sessionId)
        val request = OneTimeWorkRequestBuilder<BackStackCleanWorker>()
            .setInputData(workDataOf("sessionId" to sessionIds))
            .build()
        WorkManager.getInstance(application)
            .enqueueUniqueWork("backStackCleaner", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }

    suspend fun removeSessionNote() {
        uiState.value.noteId?.let { noteRepository.deleteNotesByIds(hashSetOf(it)) }
    }

    // Computes the next state from the current one and publishes it.
    suspend fun applyStateUpdate(
        producer: suspend (EditorState) -> EditorState,
    ): EditorState {
        val newState = producer(uiState.value)
        // The result replaces the whole state, so any change made between reading the state and
        // this update is overwritten.
        _uiState.update { newState }
        return newState
    }

    fun pushTextState(state: EditorState) {
        launchKeyed(JobKey("textBackStack")) {
            // Stores the text captured when the call was made, not the text current when the job
            // runs, as the next TEXT row of the back stack.
            SaveNoteTextCoroutine(state, this@NoteEditorViewModel, null, state.textBackStackItemsToDelete).invoke(this)
        }
    }

    suspend fun saveNoteIfChanged() {
        // Editor mode updates the existing note. Otherwise a new note is inserted, and its id
        // arrives later through NoteSaveResult.
        if (uiState.value.isEditor) {
            if (hasUnsavedChanges()) {
                updateWidgets()
                // The write is awaited, so an editor closed right after the save doesn't cancel it.
                pendingWidgetUpdate?.join()

                // Copies are stored so later edits are compared against what was saved.
                savedText = currentNote.copy()
                savedTitle = currentTitle.copy()
            }
            return
        }

        // Nothing to store for a completely empty note
        if (currentNote.text.isBlank() && currentNote.spans.isEmpty() && currentTitle.text.isBlank()) {
            return
        }

        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { insertNote() }

        savedText = currentNote.copy()
        savedTitle = currentTitle.copy()

        MainActivity.wasInitialized = true
    }

    private suspend fun insertNote() {
        val title = currentTitle.text
        val note = currentNote
        val noteId = noteRepository.insertNote(
            title = title,
            text = note.text,
            textSpans = note.spans,
            isHidden = uiState.value.isNoteHidden,
            folderId = uiState.value.folderId,
        )

        // Sent through the channel, so noteId is set only once the collector handles it, not
        // before this function returns.
        actionChannel.trySend(NoteSaveResult(true, noteId))
        // Links this back-stack session to the newly inserted note.
        backStackRepository.insert(uiState.value.sessionId, noteId)
    }

    /** The write started by updateWidgets; widgets are asked to redraw once it has finished. */
    var pendingWidgetUpdate: Job? = null

    fun updateWidgets() {
        // Nothing happens until the note has an id. A blank title and text delete the note and
        // clear noteId. Unlike the empty check in saveNoteIfChanged, spans are ignored here.
        uiState.value.noteId?.let { noteId ->
            if (currentNote.text.isBlank() && currentTitle.text.isBlank()) {
                pendingWidgetUpdate = launch { removeSessionNote() }
                actionChannel.trySend(NoteSaveResult(false, null))
            } else {
                pendingWidgetUpdate = updateNote(
                    noteId,
                    currentTitle.text,
                    currentNote.text,
                    currentNote.spans
                )
            }

            val context: Context = application
            // Ask all note widgets to refresh; failures are ignored
            pendingWidgetUpdate?.invokeOnCompletion { runCatching {
                val ids = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, NoteWidget::class.java))
                context.sendBroadcast(
                    Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setPackage(context.packageName).putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_IDS, ids
                        )
                )
            }
            }
        }
    }
}
