/*
 * Uploads the backup through uploadToDrive using the Drive service passed in. Before the call it
 * looks up the id of a folder named NotesApp_backup in allFiles, which is null when there is none.
 * It derives the file name as BackupStartRunner does and gathers every application/json item
 * already bearing that name as existingFiles. The outcome is only logged.
 */
package app.bridge

import device.DeviceUtils
import app.di.BackupSync as CloudRepository
import logging.Logger2
import app.utils.StringUtils
import com.google.api.services.drive.Drive

class BackupUploadRunner(
    private val viewModel: CloudFilesViewModel,
    private val drive: Drive
) {
    suspend operator fun invoke() {
        val allFilesFolderId = viewModel.allFiles.find {
            it.isFolder && it.name == "NotesApp_backup"
        }?.id

        val fileName = viewModel.path?.let {
            StringUtils.lastPathSegment(it)
        } ?: run {
            // With neither a path nor a uri the runner returns before uploading, and no uiState is
            // touched either way.
            viewModel.uri?.let { uri ->
                uri.path?.let { path ->
                    StringUtils.lastPathSegment(StringUtils.substringAfter(path, ":"))
                } ?: "Notes_autobackup.json"
            } ?: return
        }

        val conflictingFiles = viewModel.allFiles.filter {
            it.mimeType == "application/json" && it.name == fileName
        }

        val result = (viewModel.cloudRepositoryLazy.value as CloudRepository).uploadToDrive(
            service = drive,
            filePath = viewModel.path,
            uri = viewModel.uri,
            existingDirId = allFilesFolderId,
            fileName = fileName,
            existingFiles = conflictingFiles
        )

        result.onSuccess {
            Logger2.d("uploadCompleted")
        }.onFailure { exception ->
            Logger2.d(DeviceUtils.describeError(exception))
        }
    }
}
