package com.gv.notes.backup_restore.ui.file_explorer

import android.view.View
import model.FileModel

/**
 * Hides the storages loading view and shows and enables the storage selector; the list argument
 * itself is not read.
 */
internal fun FileExplorerFragment.storagesLoadingCollector(list: List<FileModel>) {
    binding!!.storagesLoading.visibility = View.GONE
    binding!!.selectStorage.visibility = View.VISIBLE
    binding!!.selectStorage.isEnabled = true
}
