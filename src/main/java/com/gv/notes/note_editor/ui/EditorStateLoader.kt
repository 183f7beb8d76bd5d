package com.gv.notes.note_editor.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the editor state once per view model (a recreated view shows the state the view model
 * already holds), then attaches the text watchers and focus listeners.
 */
class EditorStateLoader(private val fragment: NoteEditorFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.viewModel.uiStateFlow.value.sessionId == -1) {
            fragment.viewModel.sendAction(NoteEditorActionSingletons.ACTION_INIT)
        }
        setupEditorListeners(fragment)
    }
}
