/*
 * Reads the "valreVanUseAuth" flag (false if absent) and navigates on the main dispatcher, either
 * to ValreVanAuth with the TrashFilter scenario or to ValreVanAuthDialog with no arguments.
 */
package app.settings

import androidx.core.os.bundleOf
import com.gv.notes.R
import com.gv.notes.settings.ui.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.model.TrashFilter

class ValreVanAuthCoroutine(
    private val fragment: SettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val useAuth = fragment.viewModel.mainPrefs.getBoolean("valreVanUseAuth", false)

        // Builds a pair of destination id and argument bundle; the dialog destination gets a null
        // bundle.
        val action = when (useAuth) {
            true -> R.id.ValreVanAuth to bundleOf("valreVanAuthScenario" to TrashFilter)
            false -> R.id.ValreVanAuthDialog to null
        }

        withContext(Dispatchers.Main, NavigateWithArgsJob(fragment, action, null).asBlock<Unit>())
    }
}
