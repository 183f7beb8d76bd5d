/*
 * Pins every selected note, or unpins them when all are already pinned, and skips an empty
 * selection.
 */
package com.gv.notes.notes.ui

import notes.model.NoteSelectionKey

class SelectedNotesUpdater(
    private val selectedNotes: HashSet<NoteSelectionKey>,
    private val viewModel: NotesViewModel,
) {
    suspend fun update() {
        if (selectedNotes.isEmpty()) return
        val pinNotes = !selectedNotes.all { it.isPinned }
        viewModel.repository.pinNotes(
            ArrayList(selectedNotes.map { it.id }),
            pinNotes,
        )
    }
}
