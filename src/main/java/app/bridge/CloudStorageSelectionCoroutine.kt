/*
 * Routes a folder path returned by the file explorer according to the fragment's current storage
 * kind. Google Drive navigates the view model there with mode. Yandex Disk uploads the saved
 * yandexFilePath there, or does nothing when that is absent.
 */
package app.bridge

import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment
import app.di.CloudStorage as CloudStorageKind

internal fun CloudStorageSelectionCoroutine(mode: Int, fragment: CloudStorageFragment, server: String) {
    when (fragment.titleInfo.value) {
        CloudStorageKind.GOOGLE_DRIVE -> CloudFilesViewModel.navigateTo(fragment.viewModel, mode, server)
        CloudStorageKind.YANDEX_DISK -> {
            val path = fragment.viewModel.savedStateHandle.get<String>("yandexFilePath") ?: return
            CloudFilesViewModel.uploadFile(fragment.viewModel, path, server)
        }
    }
}
