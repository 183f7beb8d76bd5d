/*
 * Reloads the explorer for a folder. It builds the listing on the IO dispatcher, then back on the
 * caller's dispatcher updates the empty-state view and the file list, and keeps the breadcrumb
 * path in selectionHolder in step with the path adapter.
 */
package com.gv.notes.backup_restore.ui.file_explorer

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.FileModel

internal suspend fun FileExplorerFragment.updateFileList(
    fileClicked: Boolean,
    el: FileModel
) {
    val list =
        withContext(Dispatchers.IO) {
            loadFileListMain(el, this@updateFileList)
        }

    binding!!.run {
        // The empty-folder layout appears only when the filtered listing has no entries.
        emptyFolderLayout.visibility = if (list.isEmpty()) { View.VISIBLE } else { View.GONE }
    }

    fileAdapter?.submitList(list)

    pathAdapter?.apply {
        // handle only if fully updated
        if (currentList.size == selectionHolder.files.size) {
            selectionHolder.apply {
                if (fileClicked) {
                    // Example: path [A, B, C] and el B gives [A, B].
                    files = files.subList(0, (files.indexOf(el) + 1))
                    callback?.invoke(files)
                } else if (!files.contains(el)) {
                    files.add(el)
                    callback?.invoke(files)
                }
            }
        } else {
            submitList(selectionHolder.files)
        }
    }
}
