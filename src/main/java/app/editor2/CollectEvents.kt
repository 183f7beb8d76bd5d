package app.editor2

/**
 * Handles the controller's events one at a time, in the order they were sent.
 */
class CollectEvents(private val controller: TaskEditorController) : suspend (EditorEvent) -> Unit {
    override suspend fun invoke(event: EditorEvent) {
        controller.handleEvent(event)
    }
}
