/*
 * Acts as a selection observer for one of the restoration lists. After every selection change it
 * rewrites that list's toggle label with the selected count and the total item count.
 */
package com.gv.notes.backup_restore.ui

import androidx.recyclerview.selection.SelectionTracker
import com.gv.notes.R

/**
 * Updates the selected count of the notes list (mode 0) or the tasks list (other modes).
 */
class BackupRestorationCountUpdater(
    private val fragment: BackupRestorationDF,
    private val mode: Int
) : SelectionTracker.SelectionObserver<Long>() {
    /**
     * The observer does nothing while its tracker is null. For example, 3 of 10 notes selected
     * formats notes_title with 3 and 10.
     */
    override fun onSelectionChanged() {
        when (mode) {
            0 -> fragment.notesTracker?.let {
                fragment.binding!!.notesToggle.text =
                    fragment.getString(R.string.notes_title, it.selection.size(), fragment.noteItems.size)
            }

            else -> fragment.tasksTracker?.let {
                fragment.binding!!.tasksToggle.text =
                    fragment.getString(R.string.tasks_toggle_text, it.selection.size(), fragment.taskItems.size)
            }
        }
    }
}
