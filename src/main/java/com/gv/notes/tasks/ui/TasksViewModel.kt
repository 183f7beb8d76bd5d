package com.gv.notes.tasks.ui

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import com.gv.notes.tasks.data.TasksStyle
import com.gv.notes.tasks.data.database.Task
import common.UiState
import app.editor2.TaskEditorController
import flows.collectIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.decodeFromString
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import prefs.observe
import app.flow.SettingsManager
import app.settings.item.SortingKeys
import reminders.TaskRepository
import viewmodel.NotesViewModel

/**
 * ViewModel for the Tasks feature.
 */
class TasksViewModel(private val app: Application, private val savedStateHandle: SavedStateHandle) : NotesViewModel(app,savedStateHandle) {
    /**
     * Capacity Int.MAX_VALUE makes the buffer unlimited, so trySend from UI listeners does not
     * fail for lack of room.
     */
    val events = Channel<TaskEvent>(Int.MAX_VALUE)

    val repository: TaskRepository by inject()

    /**
     * Eager sharing starts collecting when the view model is created and holds an empty UiState
     * until the loader first sends.
     */
    val uiStateHolder: StateFlow<UiState> = channelFlow {
        TasksStateCollector(this@TasksViewModel).collect(this)
    }.stateIn(this, SharingStarted.Eagerly, UiState())

    /**
     * Each observed sorting value is mapped to the repository query for that sort order.
     */
    val stateFlow: Flow<List<Task>> = run {
        val sortingSettings: SettingsManager by inject()
        sortingSettings.observe(SortingKeys.tasksSortingKey) { sortingType -> repository.getAll(sortingType) }
    }

    private val mainSettings: SharedPreferences by inject(named("MainSettings"))
    private val editorSettings: SharedPreferences by inject(named("EditorSettings"))
    private val remindersSettings: SharedPreferences by inject(named("TasksReminders"))


    /**
     * Actions for the task editor UI.
     */
    val actions: TaskEditorController by lazy { TaskEditorController(this) }

    init {
        // receiveAsFlow hands each event to a single collector, so this handler is the only
        // consumer of events.
        events.receiveAsFlow().collectIn(this, TaskEventHandler(this@TasksViewModel))
    }

    /**
     * Falls back to a default TasksStyle when the key is absent or the stored JSON decodes to
     * null. Malformed JSON throws instead.
     */
    fun getTasksStyle(): TasksStyle {
        return mainSettings.getString("tasksStyle", null)
            ?.let { json.decodeFromString<TasksStyle?>(it) }
            ?: TasksStyle()
    }


}
