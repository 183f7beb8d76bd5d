/*
 * Invoking it only asks the view model to remove the session note.
 */
package com.gv.notes.note_editor.ui

class EditorStateRefreshStep(
    private val viewModel: NoteEditorViewModel
) {
    suspend operator fun invoke() {
        viewModel.removeSessionNote()
    }
}
