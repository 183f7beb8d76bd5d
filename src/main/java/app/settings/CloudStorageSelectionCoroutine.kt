/*
 * Suspend function object that takes a folder path, maps the online-sync account's provider to a
 * CloudStorage value and opens the cloud-storage folders screen with both the storage and the path
 * as arguments.
 */
package app.settings

import androidx.core.os.bundleOf
import app.di.CloudStorage
import com.gv.notes.R
import com.gv.notes.settings.data.AccountState
import com.gv.notes.settings.ui.SettingsFragment
import navigation.navController
import navigation.navigateWithArgs

class CloudStorageSelectionCoroutine(
    private val fragment: SettingsFragment,
) : suspend (String) -> Unit {
    override suspend fun invoke(path: String) {
        // The when is used as an expression with no else branch, so any new Provider value must
        // get a mapping here before this compiles.
        val cloudStorage = when (fragment.viewModel.getOnlineSyncAccount().provider) {
            AccountState.Provider.GoogleDrive -> CloudStorage.GOOGLE_DRIVE
            AccountState.Provider.YandexDisk -> CloudStorage.YANDEX_DISK
        }

        fragment.navController.navigateWithArgs(R.id.CloudStorageFolders, bundleOf(
            "cloudStorage" to cloudStorage,
            "path" to path
        ))
    }
}
