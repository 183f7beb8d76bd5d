/*
 * Keeps the task editor's state in a flow and saves the open task through the repository. Events
 * go into an unlimited channel whose flow is collected in the given scope, alongside the state,
 * from construction on. Text, reminders and whether the task is new are read from the current
 * state. resolvePermissions checks alarm and notification access, then either saves and hides the
 * editor or asks the UI through eventHandler.
 */
package app.editor2

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import com.gv.notes.tasks.data.database.Task
import uievent.ShowDialogEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import reminders.TaskRepository
import flows.collectIn

class TaskEditorController(
    val app: Application,
    val savedStateHandle: SavedStateHandle,
    val scope: CoroutineScope,
    val eventHandler: SendChannel<Any>,
    val repository: TaskRepository,
    val editorPrefs: SharedPreferences,
    val taskRemindersPrefs: SharedPreferences
) {
    /**
     * Starts hidden with default values; stateFlow is its read-only view, and _state is this same
     * mutable flow.
     */
    val state: MutableStateFlow<TaskEditorState> = MutableStateFlow(TaskEditorState(isVisible = false))
    val stateFlow = state.asStateFlow()
    val _state get() = state
    // Unlimited buffer, so sending an event never fails
    val events = Channel<EditorEvent>(capacity = Int.MAX_VALUE)
    /**
     * Looked up on first use, and only resolvePermissions uses it.
     */
    private val alarmManager by lazy { app.getSystemService(Context.ALARM_SERVICE) as AlarmManager }
    /**
     * Compared with the current text and reminders, so an insert or update is skipped when nothing
     * differs.
     */
    var savedText: String = ""
    var savedReminders: List<Task.Reminder> = emptyList()

    val text: String get() = state.value.text
    val reminders: List<Task.Reminder> get() = state.value.reminders
    val isNewTask: Boolean  get() = state.value.id == null

    init {
        // Both collectors start with the controller and run for as long as the scope does.
        events.receiveAsFlow().collectIn(scope, action = CollectEvents(this))
        state.collectIn(scope, action = CollectState(this))
    }

    fun sendEvent(event: EditorEvent) { events.trySend(event) }

    /**
     * Puts the changed reminder in place of the one with its id in the open task's list; the task
     * is saved with the rest of the editor.
     */
    fun updateReminder(reminder: Task.Reminder) {
        // If no reminder has a matching id, the list stays as it was, but the event is still sent.
        events.trySend(OnRemindersChanged(reminders.map { if (it.id == reminder.id) reminder else it }))
    }

    /** Drops the reminder from the open task's list. */
    fun removeReminder(reminder: Task.Reminder) {
        // Launched so callers need not suspend; the list is read when the coroutine runs, not at
        // call time.
        scope.launch { RemoveReminderAction(this@TaskEditorController, reminder)() }
    }

    suspend fun updateTask() {
        // A task with no id is new, so it is not updated here.
        val taskId = stateFlow.value.id ?: return
        if (text == savedText  && reminders == savedReminders) { return }
        repository.updateTitleAndTags(id = taskId, text = text, reminders = reminders)
        // Launched separately, so this method returns without waiting for the autosave.
        scope.launch { autoSaveTask(taskId) }
        if (reminders.isNotEmpty()) {
            // Any reminder makes each save send the battery-optimization dialog event.
            eventHandler.trySend(ShowDialogEvent("tag_request_ignore_battery_optimizations"))
        }
    }

    fun resetEditorState() {
        state.update { it.copy(isVisible = false) }
        savedStateHandle.remove<TaskEditorState>("editorState")
    }


    fun adjustTextSize(increase: Boolean) {
        val minTextSize = 1.0f
        val maxTextSize = 40.0f
        // A size already outside 1 to 40 is left as it is.
        if (stateFlow.value.textSize !in minTextSize..maxTextSize) { return }
        // Compare-and-set loop: if the state changed in the meantime, it retries on the fresh
        // value and writes the preference again. For example, increasing 40 stays at 40, and
        // decreasing 16 gives 15.
        do { val old: TaskEditorState = state.value
            // Calculate the new text size based on the increase flag
            val newTextSize = (if (increase) { old.textSize + 1.0f } else { old.textSize - 1.0f }).coerceIn(minTextSize, maxTextSize)
            // Save the new text size to Shared Preferences
            val editor = editorPrefs.edit()
            editor.putFloat("taskEditorTextSizeInDp", newTextSize)
            editor.apply()
        } while (!state.compareAndSet(old, old.copy(textSize = newTextSize)))
    }

    suspend fun insertTask() {
        if (text == savedText  && reminders == savedReminders) { return }
        // There is no id check here; the id the repository returns is the one passed to autosave.
        val taskId = repository.insertTask(text = text, reminders = reminders)
        scope.launch { autoSaveTask(taskId) }
        if (reminders.isNotEmpty()) {
            eventHandler.trySend(ShowDialogEvent("tag_request_ignore_battery_optimizations"))
        }
    }

    // Saves the task only when its reminders can be delivered; otherwise asks for the missing permissions
    suspend fun resolvePermissions() {
        // An empty reminder list needs no permission. Below API 31 this is true; API 31 and 32
        // need exact-alarm access; API 33 and up also need the notification permission.
        val hasExactAlarmsPermissions: Boolean = reminders.isEmpty() || if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()
        } else {
            (ContextCompat.checkSelfPermission(app, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
                    &&  alarmManager.canScheduleExactAlarms())
        }
        if (hasExactAlarmsPermissions) {
            // The editor is hidden only after the save has finished.
            if (isNewTask) { insertTask() } else { updateTask() }
            resetEditorState()
        } else {
            eventHandler.trySend(ShowDialogEvent("tag_resolve_permissions"))
        }
    }

}
