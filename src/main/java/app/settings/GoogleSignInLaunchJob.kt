/*
 * Starts Google sign-in from the settings screen by building a sign-in client that asks for the
 * user's email and the Drive file scope, then passing its sign-in intent to the fragment's
 * exportLauncher.
 */
package app.settings

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.gv.notes.settings.ui.SettingsFragment

class GoogleSignInLaunchJob(
    private val settingsFragment: SettingsFragment
) : suspend (Unit) -> Unit {

    /**
     * The Unit argument is ignored; requireContext throws if the fragment is not attached, so this
     * must run while it is.
     */
    override suspend fun invoke(request: Unit) {
        settingsFragment.exportLauncher.launch(
            GoogleSignIn.getClient(
                settingsFragment.requireContext(),
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
                    .requestEmail()
                    .build()
            ).signInIntent
        )
    }
}
