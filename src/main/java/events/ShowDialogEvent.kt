package events

/**
 * Asks the screen to show the dialog (or run the one-shot UI step) named by [tag].
 */
data class ShowDialogEvent(val tag: String)
