package app.bridge

import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment

/**
 * While started, hands each folder path the file explorer returns, with mode, to
 * CloudStorageSelectionCoroutine.
 */
internal suspend fun Fragment.CloudStorageLaunchCoroutine(mode: Int, fragment: CloudStorageFragment) {
    whenStarted {
        val handle = fragment.findNavController().currentBackStackEntry?.savedStateHandle ?: return@whenStarted
        handle.getLiveData<String>("path").asFlow().collect { CloudStorageSelectionCoroutine(mode, fragment, it) }
    }
}
