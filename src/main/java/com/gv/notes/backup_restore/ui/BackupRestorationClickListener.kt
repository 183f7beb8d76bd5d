/*
 * Handles the clicks of the restoration dialog's controls. The two toggles show or hide the notes
 * and tasks lists. The confirm action reads the backup path and URI, the view model, both
 * selection trackers and both item lists from the fragment. It then starts a restore on the view
 * model and closes the dialog.
 */
package com.gv.notes.backup_restore.ui

import android.view.View
import com.gv.notes.R
import app.di.NoteEntry
import app.di.TaskEntity
import kotlinx.coroutines.launch

/**
 * Click listener of [BackupRestorationDF], chosen by [action]:
 * 0 toggles the notes list, 1 toggles the tasks list,
 * any other value starts the restoration and dismisses the dialog.
 */
class BackupRestorationClickListener(
    private val fragment: BackupRestorationDF,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.binding!!.apply {
                    // The arrow is picked from the state before the switch below, so a hidden list
                    // gets the "less" arrow as it opens.
                    val drawableRes = if (rvNotes.visibility == View.GONE)
                        R.drawable.baseline_expand_less_24
                    else
                        R.drawable.baseline_expand_more_24
                    notesToggle.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        drawableRes,
                        0
                    )
                    rvNotes.visibility = if (rvNotes.visibility == View.GONE)
                        View.VISIBLE else View.GONE
                }
            }

            1 -> {
                fragment.binding!!.apply {
                    // This mirrors the notes branch for the tasks list.
                    val drawableRes = if (tasksRV.visibility == View.GONE)
                        R.drawable.baseline_expand_less_24
                    else
                        R.drawable.baseline_expand_more_24
                    tasksToggle.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        drawableRes,
                        0
                    )
                    tasksRV.visibility = if (tasksRV.visibility == View.GONE)
                        View.VISIBLE else View.GONE
                }
            }

            else -> {
                // The checked radio button picks the restore mode: complete restores everything
                // from the backup, and any other choice restores only the selected rows.
                when (fragment.binding!!.restoreModeGroup.checkedRadioButtonId) {
                    R.id.completeRestore -> {
                        // The context, path and URI are read synchronously here, before the dialog
                        // is dismissed below.
                        val viewModel = fragment.viewModel.value
                        val context = fragment.requireContext()
                        val path = fragment.backupPath
                        val uri = fragment.backupUri
                        viewModel.launch {
                            viewModel.restoreItems(
                                context,
                                path,
                                uri
                            )
                        }
                    }

                    else -> {
                        val selectedNotes = mutableListOf<NoteEntry>()
                        val selectedTasks = mutableListOf<TaskEntity>()

                        // Selected ids are matched against the loaded items, and ids with no
                        // matching item are skipped; a null tracker adds nothing.
                        fragment.notesTracker?.selection?.toList()?.forEach { id ->
                            fragment.noteItems.find { id == it.id }?.let { selectedNotes.add(it) }
                        }
                        fragment.tasksTracker?.selection?.toList()?.forEach { id ->
                            fragment.taskItems.find { id == it.id }?.let { selectedTasks.add(it) }
                        }
                        // If neither list has a selection, no restore is launched, but the dialog
                        // is still dismissed.
                        if (selectedNotes.isNotEmpty() || selectedTasks.isNotEmpty()) {
                            val viewModel = fragment.viewModel.value
                            viewModel.launch {
                                viewModel.restoreAll(selectedNotes, selectedTasks)
                            }
                        }
                    }
                }
                // Both restore modes reach this line, so the dialog closes whether or not any work
                // was started.
                fragment.dismiss()
            }
        }
    }
}
