package com.gv.notes.note_editor.ui

import com.gv.notes.settings.data.NoteEditorMenuItem

/**
 * Builds the toolbar menu from each new list of editor menu items (NoteEditorViewModel
 * .settingsUpdates), or refreshes it once the menu provider is added.
 */
class SettingsUpdatesCollector(private val fragment: NoteEditorFragment) : suspend (List<NoteEditorMenuItem>) -> Unit {
    override suspend fun invoke(items: List<NoteEditorMenuItem>) {
        MenuProviderSetupCoroutine(fragment).run(items)
    }
}
