/*
 * Calls loadPath each time the owner reaches STARTED and cancels that call when it drops below;
 * invoke suspends until the owner is destroyed.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.gv.notes.settings.ui.SettingsFragment

class SettingsObserverJob(
    private val owner: LifecycleOwner,
    private val settingsFragment: SettingsFragment
) {

    suspend operator fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            settingsFragment.loadPath()
        }
    }
}
