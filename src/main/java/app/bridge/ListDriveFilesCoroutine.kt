/*
 * Lists Drive files through BackupSync, publishing ListingFilesState first and then either
 * ProgressState(true) on failure or the filtered list with ProgressState(false).
 */
package app.bridge

import app.di.BackupSync
import app.di.ListingFilesState
import app.di.ProgressState
import com.google.api.services.drive.Drive
import device.DeviceUtils
import logging.Logger2

internal suspend fun listDriveFiles(viewModel: CloudFilesViewModel, driveService: Drive) {
    viewModel.uiState.value = ListingFilesState
    val backupSync = viewModel.cloudRepositoryLazy.value as BackupSync
    val filesResult = backupSync.listDriveFiles(driveService)

    if (filesResult.isFailure) {
        viewModel.uiState.value = ProgressState(true)
        val message = DeviceUtils.describeError(filesResult.exceptionOrNull())
        Logger2.d(message)
        return
    }

    // Shows every file when isAllFilesShown() is true, and otherwise only JSON by MIME type or by
    // a case-sensitive .json suffix, so backup.JSON typed text/plain stays hidden.
    viewModel.visibleFiles.value =
        filesResult.getOrDefault(emptyList()).filter { file ->
            viewModel.isAllFilesShown() || file.mimeType == "application/json" || file.name.endsWith(".json", false)
        }
    viewModel.uiState.value = ProgressState(false)
    viewModel.allFiles = filesResult.getOrDefault(emptyList())
}
