/*
 * Routes clicks on a BaseNotesFragment's controls to one fragment or view-model operation, chosen
 * by the actionType fixed at construction. The selection-based codes read the fragment's
 * selectionTracker and do nothing when it or its selection is null. They pass a HashSet of notes
 * or ids to viewModelWrapper, then call setupAdapter to rebuild the list. Deletion first goes
 * through a confirmation dialog.
 */
package com.gv.notes.notes.ui

import android.view.View
import com.gv.notes.R
import dialogs.showAlertDialog

/**
 * Action codes: 0 opens the editor, 1 deletes, 2 opens the move picker, 3 toggles pins, 4 hides or
 * unhides, 5 applies grid view, and any other value moves notes to the top level.
 */
class ClickActionListener(
    private val fragment: BaseNotesFragment<*>,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> fragment.navigateToEditor()
            1 -> {
                // Pinned and unpinned counts are taken separately so the dialog can state how many
                // of each will be deleted.
                fragment.selectionTracker?.selection?.let { sel ->
                    val unPinnedCount = sel.count { !it.isPinned }
                    val pinnedCount = sel.count { it.isPinned }
                    val context = fragment.requireContext()
                    val msg = buildString {
                        append(context.getString(R.string.selected))
                        if (pinnedCount > 0) {
                            append(" ").append(
                                context.resources.getQuantityString(
                                    R.plurals.x_pinned,
                                    pinnedCount,
                                    pinnedCount
                                )
                            )
                        }
                        // The message is the "selected" label followed by each nonzero count, with
                        // a comma only when both are present. For example, 2 pinned and 3 unpinned
                        // give both plural phrases separated by a comma, while 0 pinned gives only
                        // the notes phrase.
                        if (pinnedCount > 0 && unPinnedCount > 0) append(",")
                        if (unPinnedCount > 0) {
                            append(" ").append(
                                context.resources.getQuantityString(
                                    R.plurals.x_notes,
                                    unPinnedCount,
                                    unPinnedCount
                                )
                            )
                        }
                    }

                    fragment.requireContext().showAlertDialog(
                        message = msg,
                        positiveButtonText = fragment.getString(R.string.delete_cta),
                        onPositive = fun() {
                            // Deletion runs only on the positive button, and setupAdapter is
                            // handed to deleteSelectedNotes as its cancelSelection callback.
                            fragment.deleteSelectedNotes(
                                cancelSelection = { fragment.setupAdapter() }
                            )
                        },
                        negativeButtonText = fragment.getString(R.string.cancel_cta),
                    )
                }
            }

            2 -> fragment.navigateToMoveDestination()

            // setGridView runs before setupAdapter, so the adapter is rebuilt after the grid
            // setting has changed.
            5 -> {
                fragment.setGridView()
                fragment.setupAdapter()
            }

            3 -> {
                // Pin toggling receives the selected keys themselves with nulls dropped, while
                // hiding and moving receive only their ids.
                fragment.selectionTracker?.selection?.let { sel ->
                    fragment.viewModelWrapper.togglePinStatus(
                        notes = sel.filterNotNull().toHashSet()
                    )
                    fragment.setupAdapter()
                }
            }

            4 -> {
                fragment.selectionTracker?.selection?.let { sel ->
                    fragment.viewModelWrapper.toggleNotesHidden(sel.map { it.id }.toHashSet())
                    fragment.setupAdapter()
                }
            }

            else -> {
                fragment.selectionTracker?.selection?.let { sel ->
                    fragment.viewModelWrapper.moveNotesToFolder(notes = sel.map { it.id }.toHashSet())
                    fragment.setupAdapter()
                }
            }
        }
    }
}
