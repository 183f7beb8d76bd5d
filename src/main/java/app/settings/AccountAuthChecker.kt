/*
 * Decides whether the current sync provider needs a fresh sign-in and, if so, signals the UI
 * through that provider's request flow on the view model. It reads the saved account state first,
 * then the provider's own session.
 */
package app.settings

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.gv.notes.settings.data.AccountState

/**
 * Checks and initiates account authentication.
 */
internal class AccountAuthChecker(private val viewModel: SyncViewModel) {
    suspend fun check() {
        val state = viewModel.getOnlineSyncAccount()
        when (state.provider) {
            AccountState.Provider.GoogleDrive -> {
                // A saved Authorized state is not enough: a null last signed-in Google account
                // also triggers the request.
                if (state is AccountState.Unauthorized ||
                    GoogleSignIn.getLastSignedInAccount(viewModel.app) == null
                ) {
                    viewModel.googleSignInRequests.tryEmit(Unit)
                }
            }
            AccountState.Provider.YandexDisk -> {
                // Same rule for Yandex, using the account stored by the view model.
                if (state is AccountState.Unauthorized ||
                    viewModel.getYandexAccount() == null
                ) {
                    viewModel.yandexSignInRequests.tryEmit(Unit)
                }
            }
        }
    }
}
