package com.gv.notes.note_editor.ui

/**
 * Shows each new character or word count (NoteEditorViewModel.noteUpdates) on the counter card.
 */
class NoteUpdatesCollector(private val fragment: NoteEditorFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(count: Int) {
        CursorPositionCoroutine(fragment).run(count)
    }
}
