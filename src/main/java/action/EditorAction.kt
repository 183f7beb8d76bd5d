package action

import com.gv.notes.note_editor.ui.EditorState

/**
 * A reducer of the note editor: computes the next [EditorState] from the current one.
 * NoteEditorViewModel.applyStateUpdate runs it and publishes the result.
 */
abstract class EditorAction {
    abstract suspend fun reduce(state: EditorState): EditorState
}
