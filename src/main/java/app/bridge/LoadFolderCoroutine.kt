/*
 * Lists one Yandex folder, publishing ListingFilesState and then either the filtered files with
 * ProgressState(false) or ProgressState(true) on failure.
 */
package app.bridge

import app.di.BackupSync
import app.di.ListingFilesState
import app.di.ProgressState
import device.DeviceUtils
import logging.Logger2

internal suspend fun loadFolder(viewModel: CloudFilesViewModel, folderPath: String?) {
    viewModel.uiState.value = ListingFilesState

    val backupSync = viewModel.cloudRepositoryLazy.value as BackupSync
    val filesResult = backupSync.listYandexFiles(folderPath)
    if (filesResult.isSuccess) {
        // Unlike the Drive listing, only the case-sensitive .json name suffix counts when not all
        // files are shown.
        viewModel.visibleFiles.value =
            filesResult.getOrDefault(emptyList()).filter { file ->
                viewModel.isAllFilesShown() || file.name.endsWith(".json", false)
            }
        viewModel.uiState.value = ProgressState(false)
        // A null path is cached and recorded as disk:/, though listYandexFiles received null. On
        // failure neither folderCache nor currentFolder changes.
        viewModel.folderCache[folderPath ?: "disk:/"] = filesResult.getOrDefault(emptyList())
        viewModel.currentFolder = folderPath ?: "disk:/"
    } else {
        viewModel.uiState.value = ProgressState(true)
        val message = DeviceUtils.describeError(filesResult.exceptionOrNull())
        Logger2.d(message)
    }
}
