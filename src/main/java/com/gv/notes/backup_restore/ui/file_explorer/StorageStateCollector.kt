package com.gv.notes.backup_restore.ui.file_explorer

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Collects the explorer's state for the fragment: the storage roots, once listed, enable the
 * storage button; a chosen storage opens it, and a null event (the "all files" setting changed)
 * reloads the folder that is open.
 */
internal suspend fun collectStorageState(fragment: FileExplorerFragment) = coroutineScope {
    launch {
        fragment.viewModel.filesState.filterNotNull().collect { fragment.storagesLoadingCollector(it) }
    }
    launch {
        fragment.viewModel.eventFlow.collect { fileModel ->
            (fileModel ?: fragment.selectionHolder.files.lastOrNull())?.let { collectorImpl(fragment, it) }
        }
    }
}
