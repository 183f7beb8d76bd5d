package com.gv.notes.backup_restore.ui.file_explorer

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import model.FileModel

/**
 * Starts a load of the given folder in the view-lifecycle scope with fileClicked false, so the
 * folder is added to the path and the job stops with the view.
 */
internal fun collectorImpl(parent: FileExplorerFragment, el: FileModel) {
    parent.viewLifecycleOwner.lifecycleScope.launch {
        parent.updateFileList(false, el)
    }
}
