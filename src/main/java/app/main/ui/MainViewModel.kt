/*
 * View model that owns two lazily resolved SharedPreferences, MainSettings and Synchronization,
 * and decides on creation whether to show the changelog. Each one is resolved under a lock on
 * first access, through PreferencesResolver with its qualifier and a kind number.
 */
package app.main.ui

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import viewmodel.BaseViewModel
import app.di.PreferencesResolver
import app.messages.ShowChangelog
import com.gv.notes.main.ui.MainFragment
import kotlinx.coroutines.launch
import org.koin.core.qualifier.StringQualifier

class MainViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(application, savedStateHandle) {

    private val mainSettingsQualifier = StringQualifier("MainSettings")
    private val mainPreferences: Lazy<SharedPreferences> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PreferencesResolver(this, mainSettingsQualifier, 4).invoke() as SharedPreferences }
    val preferences: SharedPreferences
        get() = mainPreferences.value

    /** The "MainSettings" preferences, as the menus read and write them. */
    fun preferences(): SharedPreferences = preferences

    private val syncQualifier = StringQualifier("Synchronization")
    val syncPreferences = lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) { PreferencesResolver(this, syncQualifier, 5).invoke() as SharedPreferences }

    init {
        launch {
            // A missing key reads as -1, so a fresh install always sees the changelog.
            val codeFrom = preferences.getInt("lastVersionCodeWithChangelog", -1)
            val versionCode = 95
            // Example: a stored 94 is below 95, so 95 is saved and the changelog shown; a stored
            // 95 does nothing. Raising versionCode is what shows it again.
            if (codeFrom < versionCode) {
                with(preferences.edit()) {
                    putInt("lastVersionCodeWithChangelog", versionCode)
                    apply()
                }
                // The flag is set before the event is sent, so whatever handles ShowChangelog
                // already sees isFirstLaunch as true.
                MainFragment.isFirstLaunch = true
                eventChannel.trySend(ShowChangelog)
            }
        }
    }

    fun mainScreenTabs(): List<String> {
        val pref = preferences.getString("mainScreenTabs", null)
        return if (pref != null) {
            // The stored value is comma-separated, so "tasks,notes" gives [tasks, notes] and an
            // empty string gives one empty entry; when the key is unset, notes comes first.
            pref.split(",")
        } else mutableListOf(
            "notes",
            "tasks"
        )
    }
}
