package app.editor2

/**
 * Keeps the open editor's state in the SavedStateHandle ("editorState"), so FetchState finds it
 * after the process is recreated. A hidden editor keeps nothing.
 */
class CollectState(private val controller: TaskEditorController) : suspend (TaskEditorState) -> Unit {
    override suspend fun invoke(state: TaskEditorState) {
        controller.savedStateHandle["editorState"] = state.takeIf { it.isVisible }
    }
}
