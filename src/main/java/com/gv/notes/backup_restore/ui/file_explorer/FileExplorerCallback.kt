/*
 * Handles one kind of value per mode given at construction. Mode 0 steps the breadcrumb path back
 * one level, or leaves the screen at the root. Mode 1 shows a path list in the path adapter. Mode
 * 2 opens a clicked folder or stores a clicked file's path for the previous screen. Any other mode
 * reloads a folder picked from the path.
 */
package com.gv.notes.backup_restore.ui.file_explorer

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import model.FileModel

class FileExplorerCallback constructor(
    private val parent: FileExplorerFragment,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                value as OnBackPressedCallback
                parent.selectionHolder.run {
                    // Example: files [A, B, C] picks B, and subList(0, indexOf(B) + 1) leaves [A,
                    // B]; with one entry or none the screen is popped instead.
                    if (files.size >= 2) {
                        val fileModel = files[files.lastIndex - 1]
                        files =
                            files.subList(0, (files.indexOf(fileModel) + 1))
                        callback?.invoke(files)
                    } else {
                        parent.findNavController().popBackStack()
                    }
                }
            }
            1 -> {
                value as List<FileModel>
                parent.pathAdapter?.submitList(value)
            }
            2 -> {
                value as FileModel
                if (value.isDirectory) {
                    parent.viewLifecycleOwner.lifecycleScope.launch {
                        // fileClicked false makes the update add the folder to the path instead of
                        // cutting the path back.
                        parent.updateFileList(false, value)
                    }
                } else {
                    // Only stores the result in the previous entry's saved state; this branch does
                    // not navigate away.
                    parent.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "path",
                        value.path,
                    )
                }
            }
            else -> {
                value as FileModel
                parent.viewLifecycleOwner.lifecycleScope.launch {
                    // fileClicked true cuts the path back so it ends at the chosen folder.
                    parent.updateFileList(true, value)
                }
            }
        }
    }
}
