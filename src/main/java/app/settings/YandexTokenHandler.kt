/*
 * Turns an OAuth redirect into a saved Yandex account. It extracts the token and asks BackupSync
 * for the account. On success it saves the account and then an Authorized state.
 */
package app.settings

import com.gv.notes.settings.data.AccountState
import logging.Logger2
import app.di.BackupSync
import org.koin.core.component.get

/**
 * Handles Yandex OAuth token.
 */
internal class YandexTokenHandler(
    private val accessToken: String,
    private val viewModel: SyncViewModel
) {
    suspend fun handle() {
        if (accessToken.isBlank()) return
        // Example: "x#access_token=abc&expires_in=60" gives "abc". Without the marker, the whole
        // string up to the first "&" is used.
        val token = accessToken.substringAfter("#access_token=").substringBefore("&")
        val backupSync = viewModel.get<BackupSync>()
        val result = backupSync.fetchYandexAccount(token)
        result.onSuccess {
            viewModel.saveYandexAccount(it)
            viewModel.saveOnlineSyncAccount(
                AccountState.Authorized(
                    AccountState.Provider.YandexDisk,
                    it.name,
                    it.email
                )
            )
        }
        // On failure nothing is saved; the error message is logged, or "Auth error" when it is
        // null.
        result.onFailure { Logger2.d(it.message ?: "Auth error") }
    }
}
