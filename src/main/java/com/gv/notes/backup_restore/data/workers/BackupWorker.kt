/*
 * Runs a single backup write as a WorkManager job. It reads a file name and a location from its
 * input data, passes them to the injected BackupSync, and maps the returned result to WorkManager
 * success or failure.
 */
package com.gv.notes.backup_restore.data.workers

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.di.BackupSync
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.usesFilePath

class BackupWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    private val backupRepository by inject<BackupSync>()

    override suspend fun doWork(): Result {
        val fileName = inputData.getString("fileName")
        // The location comes from the "path" key when usesFilePath() is true and from the "uri"
        // key otherwise, so the caller must fill the key that matches the current mode.
        val result = if (usesFilePath()) {
            val path = inputData.getString("path")
            backupRepository.writeSyncFile(fileName = fileName, filePath = path)
        } else {
            val uri = Uri.parse(inputData.getString("uri"))
            backupRepository.writeSyncFile(fileName = fileName, path = uri)
        }

        // Only the failure flag is checked. Any value carried by a successful result is dropped.
        return if (result.isFailure) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
