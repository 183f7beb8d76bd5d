package app.settings

import androidx.fragment.app.G_2
import androidx.lifecycle.o
import com.gv.notes.settings.ui.SettingsFragment

class SettingsUpdateJob(
    private val owner: G_2,
    private val settingsFragment: SettingsFragment
) {

    suspend operator fun invoke() {
        // Like the observer job, this reaches the fragment only through owner.o.
        owner.o {
            settingsFragment.observeSettings()
        }
    }
}
