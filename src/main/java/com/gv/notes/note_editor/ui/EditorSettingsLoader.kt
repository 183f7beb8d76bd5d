package com.gv.notes.note_editor.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Applies the settings that shape the editor screen: the style toolbar and the counter card.
 */
class EditorSettingsLoader(private val fragment: NoteEditorFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TextStyleToolbarCoroutine(fragment).run()
        CardStyleLoadCoroutine(scope, fragment).run()
    }
}
