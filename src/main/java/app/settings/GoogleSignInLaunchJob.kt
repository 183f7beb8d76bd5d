package app.settings

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.gv.notes.settings.ui.SettingsFragment

class GoogleSignInLaunchJob(
    private val settingsFragment: SettingsFragment
) {

    suspend operator fun invoke() {
        // The drive.file scope limits Drive access to files this app creates or opens; the sign-in
        // result returns through exportLauncher.
        settingsFragment.exportLauncher.a(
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
