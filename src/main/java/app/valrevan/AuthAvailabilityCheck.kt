/*
 * When the filter from getAuthViewModel is AllNotesFilter or filterLazy currently holds
 * TrashFilter, this block builds a BiometricAuthenticator for the activity. If canAuthenticate2
 * reports availability, it runs BiometricPromptLauncher on the main dispatcher; otherwise it does
 * nothing.
 */
package app.valrevan

import app.biometric.BiometricAuthenticator
import com.gv.notes.notes.ui.hidden_notes.ValreVanAuthFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.model.AllNotesFilter
import notes.model.TrashFilter

class AuthAvailabilityCheck(private val fragment: ValreVanAuthFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The two checks read different sources, the filter from getAuthViewModel and the current
        // value of filterLazy, and either match is enough.
        if (ValreVanAuthFragment.getAuthViewModel(fragment) is AllNotesFilter || fragment.filterLazy.value is TrashFilter) {
            val activity = fragment.requireActivity()
            val authenticator = BiometricAuthenticator(androidx.emoji2.text.n_2(activity, 2))
            // 0 means the requested authenticators are available
            if (authenticator.canAuthenticate2(32783) == 0) {
                withContext(Dispatchers.Main, BiometricPromptLauncher(fragment))
            }
        }
    }
}
