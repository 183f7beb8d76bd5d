package com.gv.notes.notes.ui

import androidx.recyclerview.selection.SelectionTracker
import com.gv.notes.R
import logging.Logger2
import notes.model.NoteSelectionKey

/**
 * Follows the selection of a notes list. kind 1 is the notes list: while anything is selected the
 * FAB gives way to the floating action mode, whose pin button reads "Unpin" when every selected
 * note is pinned.
 */
class NotesSelectionObserver(
    private val fragment: BaseNotesFragment<*>,
    private val kind: Int,
) : SelectionTracker.SelectionObserver<NoteSelectionKey>() {

    override fun onSelectionChanged() {
        val selection = fragment.selectionTracker?.selection ?: return
        val hasSelection = !selection.isEmpty
        Logger2.fabVisibility.value = hasSelection
        // The main screen's bar (close, select all) shows while notes are selected.
        Logger2.isOverlayVisible.value = hasSelection
        if (kind == 1 && hasSelection && fragment.view != null) {
            val allPinned = selection.all { it.isPinned }
            fragment.updatePinButtonText(fragment.getString(if (allPinned) R.string.fam_unpin else R.string.fam_pin))
            fragment.actionMode?.setHideAndMoveButtonsVisibility(fragment.canHideNotes())
        }
    }
}
