/*
 * Handles activity results for SettingsFragment, with the constructor's mode choosing how the
 * result is cast and what follows. Sign-in data goes to HandleSignInIntentAction. A permission map
 * can restart offline sync. A created file queues BackupWorker. Picked documents are passed on
 * through navigation or stored as the offline sync file. T must match the mode's result type,
 * because each branch casts it and a mismatch throws ClassCastException.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.gv.notes.backup_restore.data.workers.BackupWorker
import com.gv.notes.settings.data.AccountState
import com.gv.notes.settings.ui.SettingsFragment
import app.di.CloudStorage
import androidx.lifecycle.Observer
import androidx.work.Operation
import logging.Logger2
import kotlinx.coroutines.launch

class SettingsResultCallback<T : Any>(
    private val fragment: SettingsFragment,
    private val mode: Int
) : ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        val viewModel = fragment.viewModel

        when (mode) {
            0 -> {
                result as ActivityResult
                // A cancelled sign-in returns no data and is ignored.
                val data = result.data ?: return
                viewModel.launch(block = HandleSignInIntentAction(data, viewModel, null).asBlock())
            }

            1 -> {
                result as Map<*, *>
                // Every requested permission must be granted. An empty map also passes, because
                // all() is true on no elements.
                if (result.values.all { it == true })
                    viewModel.restartOfflineSync()
            }

            2 -> {
                result as ActivityResult
                val uri: Uri = result.data?.data ?: return
                val fileName: String =
                    if (uri.path != null) uri.path!!.substringAfter(":") else "Notes_backup"
                val backupTask = OneTimeWorkRequestBuilder<BackupWorker>()
                    .setInputData(workDataOf("uri" to uri.toString(), "fileName" to fileName))
                    .build()
                val workManager = WorkManager.getInstance(fragment.requireContext().applicationContext)
                // Under KEEP, a "backup" request that is still pending or running wins and this
                // one is dropped. The observer only watches whether the enqueue itself succeeded,
                // for as long as the fragment's view lives.
                workManager.enqueueUniqueWork("backup", ExistingWorkPolicy.KEEP, backupTask)
                    .state
                    .observe(fragment.viewLifecycleOwner, workInfoObserver(fragment))
            }

            3 -> {
                result as ActivityResult
                val uri: Uri = result.data?.data ?: return
                // Hands the picked document to the destination as the "uri" argument.
                fragment.findNavController().navigate(
                    2131296309,
                    bundleOf("uri" to uri),
                    null
                )
            }

            4 -> {
                result as ActivityResult
                val uri: Uri = result.data?.data
                    ?: run {
                        // If the user backs out and no sync file is stored yet, offline sync is
                        // switched off. SyncViewModel's preference listener then calls
                        // resetSyncState.
                        if (viewModel.getSyncFileUri() == null) {
                            viewModel.syncPrefs.edit {
                                putBoolean("offlineSync", false)
                            }
                        }
                        return
                    }

                val resolver = fragment.requireContext().applicationContext.contentResolver
                val takeFlags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                // Taking a persistable grant keeps read and write access after restarts. A
                // provider that does not offer one makes this throw SecurityException.
                resolver.takePersistableUriPermission(uri, takeFlags)

                // Release permissions on the previously stored URI before overwriting it
                viewModel.getSyncFileUri()
                    ?.takeIf { it != uri }
                    ?.let { oldUri ->
                        runCatching {
                            // Failures are swallowed, for example when the old grant is already
                            // gone.
                            resolver.releasePersistableUriPermission(oldUri, takeFlags)
                        }
                    }

                viewModel.syncPrefs.edit {
                    // This write reaches SyncViewModel.onSharedPreferenceChanged as "syncFileUri",
                    // which restarts the periodic offline backup.
                    putString("syncFileUri", uri.toString())
                }
            }

            else -> {
                result as ActivityResult
                val uri: Uri = result.data?.data ?: return
                // The destination gets the current account's provider together with the picked
                // document.
                val storageKind = when (viewModel.getOnlineSyncAccount().provider) {
                    AccountState.Provider.GoogleDrive -> CloudStorage.GOOGLE_DRIVE
                    AccountState.Provider.YandexDisk -> CloudStorage.YANDEX_DISK
                }
                fragment.findNavController().navigate(
                    2131296310,
                    bundleOf("cloudStorage" to storageKind, "uri" to uri)
                )
            }
        }
    }
}

/**
 * Follows the enqueueing of a backup request: a request WorkManager could not take is reported on
 * the message bus.
 */
fun workInfoObserver(fragment: SettingsFragment): Observer<Operation.State> = Observer { state ->
    if (state is Operation.State.FAILURE) Logger2.d(state.throwable.message ?: "Error")
}
