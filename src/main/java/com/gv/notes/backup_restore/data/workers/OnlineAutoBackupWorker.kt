/*
 * Uploads the latest backup file to the account chosen for online sync, either Google Drive or
 * Yandex Disk. doWork first resolves an AccountState: it decodes the cached "onlineSyncAccount"
 * JSON or, when none is stored, builds one from the stored provider and its credentials and caches
 * it. An Unauthorized account fails the job. Otherwise the file is taken by path or URI from the
 * input data, named after its last path segment, and passed to the BackupSync upload call for that
 * provider. Progress goes to "onlineLastSyncStatus" in the "Synchronization" preferences.
 */
package com.gv.notes.backup_restore.data.workers

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.di.BackupSync
import app.di.listFiles
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.services.drive.Drive
import com.gv.notes.R
import com.gv.notes.backup_restore.data.YandexAccount
import com.gv.notes.settings.data.AccountState
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import storage.usesFilePath
import app.time.DateFormatter

class OnlineAutoBackupWorker(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val backupRepository by inject<BackupSync>()
    private val preferences: SharedPreferences by inject(named("Synchronization"))
    /**
     * Built for the last signed-in Google account; null without one, and the Google Drive branch
     * then does no upload.
     */
    private val driveService: Drive? by inject<Drive> { parametersOf(GoogleSignIn.getLastSignedInAccount(context)) }
    /**
     * Being lazy, the Drive listing is fetched at most once per worker and shared by the folder
     * lookup and the old-file filter. It is an empty list when there is no Drive service.
     */
    private val driveFiles by lazy { driveService?.listFiles() ?: emptyList() }
    private val jsonFormat by inject<Json>()

    /**
     * These read the same "fileName" and "uri" keys that OfflineAutoBackupWorker supplies. At most
     * one of the two is non-null, depending on usesFilePath().
     */
    private val fileName by lazy { if (usesFilePath()) inputData.getString("fileName") else null }
    private val fileUri by lazy {
        if (!usesFilePath()) Uri.parse(
            inputData.getString("uri")
        ) else null
    }

    /**
     * Every status change in this worker goes through here. A null status makes the
     * SharedPreferences editor remove the key.
     */
    private fun updateSyncStatus(status: String?) {
        preferences.edit {
            putString("onlineLastSyncStatus", status)
        }
    }

    override suspend fun doWork(): Result {
        updateSyncStatus(context.getString(R.string.syncing))

        // A cached account is used as is; the state is only rebuilt from the provider setting when
        // no JSON is stored.
        val account = preferences.getString("onlineSyncAccount", null)
            ?.let { jsonFormat.decodeFromString<AccountState?>(it) }
            ?: run {
                val provider = preferences.getString("onlineSyncProvider", null)
                // An unrecognised provider string gives a provider-less Unauthorized, which is
                // cached. A missing provider falls through to the final Unauthorized, which is not
                // cached.
                provider?.let { provider ->
                    when (provider) {
                        "GoogleDrive" -> {
                            // Built from the last Google sign-in; a missing display name or email
                            // is stored as "Unknown".
                            GoogleSignIn.getLastSignedInAccount(context)?.let {
                                AccountState.Authorized(
                                    AccountState.Provider.GoogleDrive,
                                    it.displayName ?: "Unknown",
                                    it.email ?: "Unknown"
                                )
                            }
                                ?: AccountState.Unauthorized(AccountState.Provider.GoogleDrive)
                        }

                        "YandexDisk" -> {
                            // Yandex credentials come from a separate "yandexAccount" JSON entry;
                            // without it the state is Unauthorized.
                            preferences.getString("yandexAccount", null)
                                ?.let {
                                    jsonFormat.decodeFromString<YandexAccount>(it)
                                }?.let {
                                    AccountState.Authorized(
                                        AccountState.Provider.YandexDisk,
                                        it.name,
                                        it.email
                                    )
                                }
                                ?: AccountState.Unauthorized(AccountState.Provider.YandexDisk)
                        }

                        else -> {
                            AccountState.Unauthorized()
                        }
                    }.also {
                        // Whatever was built, authorized or not, is cached. A cached Unauthorized
                        // state therefore makes later runs fail straight away without rebuilding.
                        preferences.edit {
                            putString(
                                "onlineSyncAccount",
                                jsonFormat.encodeToString(it)
                            )
                        }
                    }
                }
            } ?: AccountState.Unauthorized()

        if (account is AccountState.Unauthorized) {
            updateSyncStatus(context.getString(R.string.failed))
            return Result.failure()
        }

        when (account.provider) {
            AccountState.Provider.GoogleDrive -> {
                // When no Drive service could be built, the job fails even though the account
                // state says authorized.
                driveService?.let { driveService ->
                    val fileName = this.fileName.takeIf { usesFilePath() }
                    // The URI is used only when no file path is set.
                    val uri = this.fileUri?.takeUnless { fileName != null }

                    // folderId stays null when there is no Drive folder named NotesApp_backup.
                    val folderId = driveFiles.find {
                        it.mimeType == "application/vnd.google-apps.folder"
                                && it.name == "NotesApp_backup"
                    }?.id
                    // Document URI paths carry the volume prefix before ':'
                    val name = fileName?.substringAfterLast('/') ?: uri?.let { uri ->
                        uri.path?.let {
                            // For example, "/document/primary:Backups/notes.json" becomes
                            // "Backups/notes.json" and then "notes.json".
                            it.substringAfterLast(":").substringAfterLast('/')
                        } ?: "Notes_autobackup.json"
                    }

                    // name is null only when both the path and the URI are null. In that case
                    // nothing is uploaded, the status stays at syncing, and the job still returns
                    // success.
                    if (name != null) {
                        // Every listed JSON file with the same name is passed on as existingFiles,
                        // whatever folder it is in.
                        val oldFiles = driveFiles.filter {
                            it.mimeType == "application/json" && it.name == name
                        }
                        val result = backupRepository.uploadToDrive(
                            service = driveService,
                            filePath = fileName,
                            uri = uri,
                            existingDirId = folderId,
                            fileName = name,
                            existingFiles = oldFiles
                        )
                        updateSyncStatus(
                            if (result.isFailure) context.getString(R.string.failed) else {
                                DateFormatter.formatCurrentDate("yyyy/MM/dd HH:mm:ss")
                            }
                        )
                    }
                } ?: run {
                    updateSyncStatus(context.getString(R.string.failed))
                    return Result.failure()
                }
            }

            AccountState.Provider.YandexDisk -> {
                backupToYandex()
            }
        }

        // Reached for both providers whatever the upload outcome, so only the early returns above
        // report failure to WorkManager.
        return Result.success()
    }

    /**
     * Picks the file the same way as the Drive branch but needs no folder lookup. It returns
     * without touching the status when there is neither a path nor a URI.
     */
    private suspend fun backupToYandex() {
        val fileName = this.fileName.takeIf { usesFilePath() }
        val uri = this.fileUri?.takeUnless { fileName != null }

        if (uri == null && fileName == null) return

        // "Notes_autobackup.json" is used only when a URI has no path.
        val name = fileName?.substringAfterLast('/') ?: uri?.path?.let {
            it.substringAfterLast(":").substringAfterLast('/')
        } ?: "Notes_autobackup.json"

        val result = backupRepository.uploadToYandex(
            filePath = fileName,
            uri = uri,
            file = name
        )

        // The upload result only affects the stored status and never the job result.
        updateSyncStatus(
            if (result.isFailure) context.getString(R.string.failed) else {
                DateFormatter.formatCurrentDate("yyyy/MM/dd HH:mm:ss")
            }
        )
    }
}
