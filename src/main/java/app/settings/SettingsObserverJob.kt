package app.settings

import androidx.fragment.app.G_2
import androidx.lifecycle.o
import com.gv.notes.settings.ui.SettingsFragment

class SettingsObserverJob(
    private val owner: G_2,
    private val settingsFragment: SettingsFragment
) {

    /**
     * The fragment call goes through owner.o, not straight to the fragment.
     */
    suspend operator fun invoke() {
        owner.o {
            settingsFragment.loadPath()
        }
    }
}
