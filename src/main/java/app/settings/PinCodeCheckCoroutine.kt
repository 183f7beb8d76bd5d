/*
 * Chooses a filter scenario from whether a pin code is stored and runs ValreVanAuthJob with it on
 * the main dispatcher.
 */
package app.settings

import com.gv.notes.settings.ui.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.model.ArchiveFilter
import notes.model.FilterBase
import notes.model.ReminderFilter

class PinCodeCheckCoroutine(
    private val fragment: SettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing key (null) selects ReminderFilter; any stored non-null string selects
        // ArchiveFilter.
        val scenario: FilterBase = when (fragment.viewModel.mainPrefs.getString("valreVanPinCode", null)) {
            null -> ReminderFilter
            else -> ArchiveFilter
        }

        withContext(Dispatchers.Main, ValreVanAuthJob(fragment, scenario, null).asBlock<Unit>())
    }
}
