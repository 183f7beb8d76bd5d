/*
 * Suspends while collecting the view model's UI state and renders each value, but only while owner
 * is at least STARTED.
 */
package app.bridge

import androidx.fragment.app.Fragment
import androidx.lifecycle.whenStarted
import app.di.CloudStorageUiState
import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun CloudStorageFragment.launchCloudStorageState(owner: Fragment) {
    owner.whenStarted {
        viewModel.uiState.collectLatest {
            collectCloudStorageState(it as CloudStorageUiState)
        }
    }
}
