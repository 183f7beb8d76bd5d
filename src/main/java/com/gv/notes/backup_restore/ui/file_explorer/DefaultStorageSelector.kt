/*
 * Emits to the view model's event flow the storage named like the localized internal-storage
 * string, else the first listed storage; an empty list emits nothing.
 */
package com.gv.notes.backup_restore.ui.file_explorer

import com.gv.notes.R
import model.FileModel

internal suspend fun FileExplorerViewModel.selectDefaultStorage(list: List<FileModel>) {
    val string = app.getString(R.string.internal_storage)

    val fileModel = list.find {
        it.name == string
    }

    val fileModel1 = fileModel ?: list.firstOrNull() ?: return

    eventFlow.tryEmit(fileModel1)
}
