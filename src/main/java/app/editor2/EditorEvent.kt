package app.editor2

/**
 * What the task editor panel asks of its controller (TaskEditorController.handleEvent).
 */
interface EditorEvent

/** Save the task (after the permissions its reminders need). */
object SaveRequested : EditorEvent

/** The text one step larger. */
object IncreaseTextSize : EditorEvent

/** The text one step smaller. */
object DecreaseTextSize : EditorEvent

/** Show or hide the text size buttons. */
object ToggleSizeButtons : EditorEvent

/** Open the editor settings. */
object ShowSettings : EditorEvent

/** Open the task's reminders. */
object ShowReminders : EditorEvent

/** The panel is dismissed: save by the autosave settings, or ask. */
object AutoSave : EditorEvent

/** Leave the editor without saving. */
object Discard : EditorEvent

/** Keep editing (the autosave dialog was cancelled). */
object Back : EditorEvent

/** Marks the open task important (tasks menu). */
object ToggleImportant : EditorEvent
