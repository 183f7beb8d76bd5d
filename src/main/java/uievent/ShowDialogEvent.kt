package uievent

/**
 * Asks the screen to show the dialog (or start the action) named by tag, e.g. "tag_show_reminders".
 */
data class ShowDialogEvent(val tag: String) : UiEvent
