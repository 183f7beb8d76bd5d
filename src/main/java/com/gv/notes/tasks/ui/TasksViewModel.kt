/*
 * Holds the tasks screen state and routes its events. The sort setting flow drives uiStateHolder,
 * which is collected from construction onward and starts from an empty TasksState. Task events
 * queue in a channel and are handed to TaskEventHandler. Editor actions go through a lazily built
 * TaskEditorController, and deletion and pinning run as coroutines in this view model's scope.
 */
package com.gv.notes.tasks.ui

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import com.gv.notes.tasks.data.TasksStyle
import com.gv.notes.tasks.data.database.Task
import app.editor2.EditorEvent
import app.editor2.TaskEditorController
import flows.collectIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.decodeFromString
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import settingsflow.observe
import app.flow.SettingsManager
import app.settings.item.SortingKeys
import notes.model.SortingType as SortOrder
import reminders.TaskRepository
import reminders.TaskSelectionKey
import viewmodel.BaseViewModel

/**
 * ViewModel for the Tasks feature.
 */
class TasksViewModel(val app: Application, val savedStateHandle: SavedStateHandle) : BaseViewModel(app,savedStateHandle) {
    /**
     * A capacity of Int.MAX_VALUE makes the channel unbounded, so trySend in onEvent never fails
     * for lack of buffer space.
     */
    val events = Channel<TaskEvent>(Int.MAX_VALUE)

    val repository: TaskRepository by inject()

    /**
     * The tasks sorting setting; SortedTasksLoader maps each value to the query for that order.
     * Declared before uiStateHolder, whose eager collector reads it at once.
     */
    val stateFlow: Flow<SortOrder> = run {
        val sortingSettings: SettingsManager by inject()
        sortingSettings.observe(SortingKeys.tasksSortingKey) { sortingType: SortOrder -> sortingType }
    }

    /**
     * Eager sharing starts collecting at construction and keeps the latest TasksState for every
     * later collector.
     */
    val uiStateHolder: StateFlow<TasksState> = channelFlow {
        TasksStateCollector(this@TasksViewModel).collect(this)
    }.stateIn(this, SharingStarted.Eagerly, TasksState())

    private val mainSettings: SharedPreferences by inject(named("MainSettings"))
    private val editorSettings: SharedPreferences by inject(named("EditorSettings"))
    private val remindersSettings: SharedPreferences by inject(named("TasksReminders"))


    /**
     * Actions for the task editor UI.
     */
    val actions: TaskEditorController by lazy {
        // The controller is built on first use and shares this view model's repository, saved
        // state and event channel.
        TaskEditorController(app, savedStateHandle, this, eventChannel, repository, editorSettings, remindersSettings)
    }

    init {
        // receiveAsFlow hands each queued event to one collector, which is this handler, for as
        // long as the view model's scope lives.
        events.receiveAsFlow().collectIn(this, action = TaskEventHandler(this@TasksViewModel, null) as suspend (TaskEvent) -> Unit)
    }

    fun getTasksStyle(): TasksStyle {
        // A missing tasksStyle setting, or JSON that decodes to null, falls back to a default
        // TasksStyle().
        return mainSettings.getString("tasksStyle", null)
            ?.let { json.decodeFromString<TasksStyle?>(it) }
            ?: TasksStyle()
    }

    fun onEvent(event: TaskEvent) {
        events.trySend(event)
    }

    fun onAddTaskClick() = onEvent(NewTaskRequested)

    fun sendEvent(event: EditorEvent) = actions.sendEvent(event)

    /**
     * Tasks whose text matches the LIKE pattern, e.g. "%milk%".
     */
    fun searchTasks(query: String): Flow<List<Task>> = repository.searchTasks(query)

    /**
     * Cancels the reminders of the selected tasks and deletes the tasks.
     */
    fun deleteTasks(selection: HashSet<TaskSelectionKey>) {
        // collectReminders receives the launched coroutine's scope, the selection and this view
        // model.
        launch { collectReminders(this, selection, this@TasksViewModel) }
    }

    fun pinTasks(selection: HashSet<TaskSelectionKey>) {
        // The pin update runs as a coroutine in this view model's scope.
        launch { SelectedTasksPinUpdater(selection, this@TasksViewModel)() }
    }


}
