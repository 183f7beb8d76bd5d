package app.bridge

import android.net.Uri
import app.di.BackupSync
import app.di.DownloadingState
import app.di.ProgressState
import device.DeviceUtils
import logging.Logger2

internal suspend fun downloadFile(viewModel: CloudFilesViewModel, fileName: String, folderId: String?, fileUri: Uri?) {
    // This state is replaced once the call returns, whether or not the download succeeded.
    viewModel.uiState.value = DownloadingState
    val backupSync = viewModel.cloudRepositoryLazy.value as BackupSync
    val downloadResult = backupSync.downloadYandexFile(fileUri, fileName, folderId)
    if (downloadResult.isFailure) {
        val message = DeviceUtils.describeError(downloadResult.exceptionOrNull())
        Logger2.d(message)
    } else {
        Logger2.d("downloadCompleted")
    }
    // Both outcomes end in ProgressState(true). A failure is only logged.
    viewModel.uiState.value = ProgressState(true)
}
