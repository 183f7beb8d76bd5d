/*
 * Downloads one file through the repository's BackupSync and reports progress through
 * viewModel.uiState: DownloadingState while the call suspends, then Failed or ProgressState(true)
 * once it returns.
 */
package app.bridge

import android.net.Uri
import app.di.BackupSync
import app.di.DownloadingState
import app.di.Failed
import app.di.ProgressState
import device.DeviceUtils
import logging.Logger2

internal suspend fun downloadFile(viewModel: CloudFilesViewModel, fileName: String, folderId: String?, fileUri: Uri?) {
    viewModel.uiState.value = DownloadingState
    // Throws ClassCastException if the repository is not a BackupSync.
    val backupSync = viewModel.cloudRepositoryLazy.value as BackupSync
    val downloadResult = backupSync.downloadYandexFile(fileUri, fileName, folderId)
    if (downloadResult.isFailure) {
        // The error text is only logged, and uiState carries no detail of it.
        val message = DeviceUtils.describeError(downloadResult.exceptionOrNull())
        Logger2.d(message)
    } else {
        Logger2.d("downloadCompleted")
    }
    // A failure keeps the screen open on Failed; a success ends in ProgressState(true).
    viewModel.uiState.value = if (downloadResult.isFailure) Failed else ProgressState(true)
}
