/*
 * Rebuilds the saved sync account state from the live session of the provider whose nameKey
 * matches providerId. Google Drive uses Play services' last signed-in account; Yandex Disk uses
 * the account stored by the view model. A found account is saved as Authorized with its name and
 * email, a missing one as Unauthorized.
 */
package app.settings

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.gv.notes.settings.data.AccountState
import logging.Logger2

/**
 * Loads sync account from provider.
 */
internal class SyncAccountLoader(
    private val viewModel: SyncViewModel,
    private val providerId: String
) {
    suspend fun load() {
        // An id matching neither nameKey only logs and saves nothing, so the previous state stays.
        when (providerId) {
            AccountState.Provider.GoogleDrive.nameKey -> {
                val account = GoogleSignIn.getLastSignedInAccount(viewModel.app)
                viewModel.saveOnlineSyncAccount(
                    if (account != null) {
                        // The Google name and email may each be null. Each one falls back to
                        // "Unknown" on its own, so an account with an email but no name still
                        // counts as authorized.
                        AccountState.Authorized(
                            AccountState.Provider.GoogleDrive,
                            account.displayName ?: "Unknown",
                            account.email ?: "Unknown"
                        )
                    } else {
                        AccountState.Unauthorized(AccountState.Provider.GoogleDrive)
                    }
                )
            }
            AccountState.Provider.YandexDisk.nameKey -> {
                val account = viewModel.getYandexAccount()
                viewModel.saveOnlineSyncAccount(
                    if (account != null) {
                        AccountState.Authorized(
                            AccountState.Provider.YandexDisk,
                            account.name,
                            account.email
                        )
                    } else {
                        AccountState.Unauthorized(AccountState.Provider.YandexDisk)
                    }
                )
            }
            else -> Logger2.d("Wrong online sync provider!")
        }
    }
}
