/*
 * Signs out of whichever provider the saved sync account names. Google Drive goes through Play
 * services; Yandex Disk is cleared in local state only.
 */
package app.settings

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.gv.notes.settings.data.AccountState

/**
 * Signs out from online sync provider.
 */
internal class SignOutRunner(private val viewModel: SyncViewModel) {
    suspend fun run() {
        when (viewModel.getOnlineSyncAccount().provider) {
            AccountState.Provider.GoogleDrive -> {
                val signInClient = GoogleSignIn.getClient(
                    viewModel.app,
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build()
                )
                // signOut is asynchronous, so run returns before it finishes. Only success reaches
                // SignInResultHandler, with 1 as its second argument. No failure listener is
                // attached, so a failure changes no state here.
                val signOutTask = signInClient.signOut()
                signOutTask.addOnSuccessListener { SignInResultHandler(viewModel, 1).invoke(it) }
            }
            AccountState.Provider.YandexDisk -> {
                // The stored Yandex account is cleared first, then the state is saved as
                // Unauthorized for YandexDisk.
                viewModel.saveYandexAccount(null)
                viewModel.saveOnlineSyncAccount(AccountState.Unauthorized(AccountState.Provider.YandexDisk))
            }
        }
    }
}
