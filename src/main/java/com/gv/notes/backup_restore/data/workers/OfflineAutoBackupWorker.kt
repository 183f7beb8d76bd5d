/*
 * Runs the scheduled local backup and, when online sync is switched on, chains a cloud upload
 * after it. doWork records progress under "offlineLastSyncStatus" in the "Synchronization"
 * preferences: first a syncing label, then either a failed label or the completion time. After a
 * successful write it reads the stored sync path and URI and enqueues OnlineAutoBackupWorker as
 * unique work. Because of this, an upload is only scheduled once this write has completed.
 */
package com.gv.notes.backup_restore.data.workers

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.config.DefaultSyncPath
import app.di.BackupSync
import com.gv.notes.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.time.DateFormatter

class OfflineAutoBackupWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val backupRepository by inject<BackupSync>()
    private val preferences: SharedPreferences by inject(named("Synchronization"))

    override suspend fun doWork(): Result {
        // The status is stored before the write starts, so anything reading these preferences sees
        // a run in progress for as long as the write takes.
        val status = context.getString(R.string.syncing)
        preferences.edit {
            putString("offlineLastSyncStatus", status)
        }
        // No arguments are passed here, so writeSyncFile runs with its parameter defaults rather
        // than a caller-chosen name and location.
        val result = backupRepository.writeSyncFile()
        return if (result.isFailure) {
            val failedStatus = context.getString(R.string.failed)
            preferences.edit {
                putString("offlineLastSyncStatus", failedStatus)
            }
            Result.failure()
        } else {
            // On success the status becomes the current time, formatted year first down to
            // seconds, in place of the syncing label.
            val statusMessage = DateFormatter.formatCurrentDate("yyyy/MM/dd HH:mm:ss")
            preferences.edit {
                putString("offlineLastSyncStatus", statusMessage)
            }
            // The flag defaults to false, so no upload is chained unless online sync was
            // explicitly enabled.
            if (preferences.getBoolean("onlineSync", false)) {
                // WorkManager holds the upload until the device is on an unmetered network and the
                // battery is not low.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .setRequiresBatteryNotLow(true)
                    .build()

                // The upload takes the file just written: its path in file-path mode, else its URI.
                val request = OneTimeWorkRequestBuilder<OnlineAutoBackupWorker>()
                    .setConstraints(constraints)
                    .setInputData(
                        workDataOf(
                            "fileName" to (preferences.getString("syncFilePath", null) ?: DefaultSyncPath.path),
                            "uri" to preferences.getString("syncFileUri", null)
                        )
                    )
                    .build()

                // With KEEP, if an "onlineSync" job is already pending or running, this new
                // request is dropped rather than replacing the existing one.
                WorkManager.getInstance(applicationContext)
                    .enqueueUniqueWork("onlineSync", ExistingWorkPolicy.KEEP, request)
            }
            // Success is reported once the local write succeeds, whether or not an upload was
            // enqueued.
            Result.success()
        }
    }
}
