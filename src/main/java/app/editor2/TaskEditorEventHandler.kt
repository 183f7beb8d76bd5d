/*
 * Dispatches each editor event to a state change, a dialog request or a save step. FetchState
 * reuses the editor state kept under "editorState", or builds one and records savedText and
 * savedReminders as the baseline. Edits copy new values into _state. SaveRequested goes to
 * resolvePermissions, and dialogs are asked for through eventHandler. AutoSave hides the editor
 * and compares text and reminders with the baseline. Preferences then choose to save by sending
 * SaveRequested back through events, to reset, or to show a dialog.
 */
package app.editor2

import uievent.ShowDialogEvent
import kotlinx.coroutines.flow.update

suspend fun TaskEditorController.handleEvent(event:EditorEvent) {
    when(event) {
        is FetchState -> {
            // A null task means the editor opens a new task.
            val editorTask = event.task
            // The saved state is only created when none exists yet
            val state = savedStateHandle.get<TaskEditorState>("editorState") ?: run {
                // A new task starts from an empty baseline, not from the task opened before it.
                if (editorTask == null) { savedText = ""; savedReminders = emptyList() }
                // savedText and savedReminders are set only here, when a state is first built from
                // a task or for a new one (above); AutoSave compares against them.
                val newState = if (editorTask != null)
                    // Text size comes from preferences, defaulting to 16f, and the also blocks
                    // record the baseline texts.
                    TaskEditorState(
                        isVisible = true,
                        id = editorTask.id,
                        text = editorTask.text.also { savedText = it },
                        reminders = editorTask.reminders.also { savedReminders = it },
                        textSize = editorPrefs.getFloat("taskEditorTextSizeInDp", 16f)
                    )
                else
                    TaskEditorState(
                        isVisible = true,
                        textSize = editorPrefs.getFloat("taskEditorTextSizeInDp", 16f)
                    )
                // Storing the state makes later FetchState events reuse it instead of rebuilding
                // it from event.task.
                savedStateHandle["editorState"] = newState
                newState
            }
            // Replaces the whole state rather than copying fields.
            _state.update { state }
        }
        is OnTextChanged -> {
            _state.update { it.copy(text= event.text) }
        }
        is OnRemindersChanged -> {
            _state.update { it.copy(reminders = event.reminders) }
        }
        is SaveRequested -> {
            resolvePermissions()
        }
        is IncreaseTextSize -> {
            adjustTextSize(increase = true)
        }
        is DecreaseTextSize -> {
            adjustTextSize(increase = false)
        }
        is ShowSettings ->
            eventHandler.trySend(ShowDialogEvent("tag_show_settings"))
        is ToggleSizeButtons ->
            _state.update { it.copy(showSizeButtons = !it.showSizeButtons) }
        is ShowReminders ->
            eventHandler.trySend(ShowDialogEvent("tag_show_reminders"))
        is AutoSave -> {
            // The editor is hidden first, whatever the save outcome.
            _state.update {
                it.copy(isVisible = false)
            }
            if (editorPrefs.getBoolean("autosaveTasks", true)) {
                val savedText = savedText
                val savedReminders = savedReminders
                // Nothing changed from the baseline, so the editor is reset without saving.
                if (text == savedText && reminders == savedReminders)
                    resetEditorState()
                else {
                    // New task with non-blank text: the default "1" sends SaveRequested, "2"
                    // discards, and any other value asks via a dialog; changed but blank text is
                    // reset.
                    if (isNewTask && !text.isBlank()) {
                        when (editorPrefs.getString("autosaveNewTasks", "1")) {
                            "1" -> events.trySend(SaveRequested)
                            "2" -> resetEditorState()
                            else ->
                                eventHandler.trySend(
                                    ShowDialogEvent("tag_show_auto_save_dialog_for_new_task")
                                )
                        }
                    }
                    else if (!isNewTask && !text.isBlank()) {
                            // Existing task: the default "3" shows a dialog unless the preference
                            // is "1" (save) or "2" (discard).
                            when (editorPrefs.getString("autosaveModifiedTasks", "3")) {
                                "1" -> events.trySend(SaveRequested)
                                "2" -> resetEditorState()
                                else ->
                                    eventHandler.trySend(
                                        ShowDialogEvent("tag_show_auto_save_dialog_for_existing_task")
                                    )
                            }

                    } else
                        resetEditorState()
                }
            } else
                resetEditorState()
        }
        is Discard -> {
            resetEditorState()
        }
        is Back ->
            _state.update {
                // Back reverses the hiding done by AutoSave.
                it.copy(isVisible = true)
            }
    }
}
