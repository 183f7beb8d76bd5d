/*
 * Loads the backup's notes and tasks for the restoration dialog. It stores them on the fragment,
 * passes them to both adapters and resets both toggle labels to zero selected.
 */
package com.gv.notes.backup_restore.ui

import com.gv.notes.R
import kotlinx.coroutines.withContext

class BackupRestorationLoadCoroutine(
    private val fragment: BackupRestorationDF
) {
    suspend fun load() {
        val viewModel = fragment.viewModel.value
        val path = fragment.backupPath
        val uri = fragment.backupUri
        // The import runs on the view model's dispatcher, and the rest of load continues in the
        // caller's context.
        val (notesItems, tasksItems) = withContext(viewModel.dispatcher) {
            viewModel.importBackup(path, uri)
        }
        fragment.noteItems = notesItems
        fragment.taskItems = tasksItems

        fragment.notesAdapter?.submitList(notesItems)
        fragment.tasksAdapter?.submitList(fragment.taskItems)

        with(fragment.binding!!) {
            notesToggle.text = fragment.getString(R.string.notes_title, 0, fragment.noteItems.size)
            tasksToggle.text =
                fragment.getString(R.string.tasks_toggle_text, 0, fragment.taskItems.size)
        }
    }
}
