/*
 * Picks the load path from cloudStorage and from whether uri or path is set. With neither set it
 * lists files for browsing, and with either set it starts the backup runner for Drive or Yandex.
 */
package app.bridge

import app.di.BackupSync
import app.di.CloudStorage as CloudStorageKind
import app.di.LoadingState
import app.di.ProgressState
import kotlinx.coroutines.launch
import logging.Logger2

internal suspend fun loadCloudStorage(viewModel: CloudFilesViewModel) {
    val storage = viewModel.cloudStorage
    val uri = viewModel.uri
    val path = viewModel.path

    when (storage) {
        CloudStorageKind.GOOGLE_DRIVE -> {
            if (path == null && uri == null) {
                // A null Drive service skips the listing and leaves uiState unchanged.
                viewModel.localStorageLazy.value?.let { driveService ->
                    viewModel.launch {
                        listDriveFiles(viewModel, driveService)
                    }
                }
            } else {
                viewModel.uiState.value = LoadingState
                viewModel.localStorageLazy.value?.let { driveService ->
                    val backupSync = viewModel.cloudRepositoryLazy.value as BackupSync
                    // This listing suspends the caller instead of being launched. On failure
                    // return@let skips allFiles and the upload runner, but ProgressState(true)
                    // below is still set.
                    val files = backupSync.listDriveFiles(driveService).getOrElse {
                        Logger2.d("Drive listing failed: $it")
                        return@let
                    }
                    viewModel.allFiles = files
                    viewModel.launch {
                        BackupUploadRunner(viewModel, driveService).invoke()
                    }
                }
                viewModel.uiState.value = ProgressState(true)
            }
        }
        CloudStorageKind.YANDEX_DISK -> {
            // The Yandex listing starts at the root, because loadFolder receives null.
            if (path == null && uri == null) {
                viewModel.launch {
                    loadFolder(viewModel, null)
                }
            } else {
                viewModel.launch {
                    BackupStartRunner(viewModel).invoke()
                }
            }
        }
        else -> {
            Logger2.d("Unsupported cloud storage!")
        }
    }
}
