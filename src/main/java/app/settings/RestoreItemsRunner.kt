/*
 * Hands a backup file location and an optional token to BackupSync and logs whether the restore
 * reported success.
 */
package app.settings

import android.content.Context
import android.net.Uri
import logging.Logger2
import app.di.BackupSync
import org.koin.core.component.get

/**
 * Restores items from backup file.
 */
internal class RestoreItemsRunner(
    private val viewModel: SyncViewModel,
    private val context: Context,
    private val token: String?,
    private val uri: Uri?
) {
    suspend fun run() {
        val backupSync = viewModel.get<BackupSync>()
        val result = backupSync.restoreFromFile(context, token, uri)
        // The outcome is only logged. The caller gets no result back.
        if (result) {
            Logger2.d("restoreCompleted")
        } else {
            Logger2.d("Can't restore items")
        }
    }
}
