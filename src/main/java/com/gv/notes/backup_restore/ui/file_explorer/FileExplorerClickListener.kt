/*
 * Handles three buttons by mode. Mode 0 navigates up. Mode 1 opens a popup with one entry per
 * storage in the view model's state, and choosing an entry emits that storage on the event flow.
 * Other modes hand the deepest folder of the current path to the previous screen and then navigate
 * up.
 */
package com.gv.notes.backup_restore.ui.file_explorer

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.fragment.findNavController

class FileExplorerClickListener constructor(
    private val parent: FileExplorerFragment,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> parent.findNavController().navigateUp()
            1 -> {
                val popupMenu = PopupMenu(parent.requireContext(), view)
                // A null state value shows an empty popup.
                parent.viewModel.filesState.value?.forEach { fileModel ->
                    popupMenu.menu.add(fileModel.name).setOnMenuItemClickListener {
                        parent.viewModel.eventFlow.tryEmit(fileModel)
                        true
                    }
                }
                popupMenu.show()
            }
            else -> {
                // With an empty path nothing is stored and the screen stays open.
                parent.selectionHolder.files.lastOrNull()?.path?.let {
                    parent.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "path",
                        it
                    )
                    parent.findNavController().navigateUp()
                }
            }
        }
    }
}
