/*
 * Handles clicks on the main-screen tabs settings screen, with the constructor's mode choosing the
 * action. Mode 0 only navigates back. Any other mode first saves the order of the active tabs,
 * then navigates back. With no active tab it only logs a message and stays on the screen.
 */
package app.settings

import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.gv.notes.settings.ui.MainScreenTabsSettingsFragment
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SettingsClickListener(
    private val fragment: MainScreenTabsSettingsFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            // Leaves without saving, so a drag reorder that was not confirmed is dropped.
            0 -> fragment.findNavController().navigateUp()

            else -> fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // The fragment's adapter must be set before any click; otherwise this throws.
                val enabledTabs = fragment.adapter.value!!.currentList.filter { it.isActive }
                if (enabledTabs.isNotEmpty()) {
                    // Id 0 maps to "notes" and any other id maps to "tasks", so active ids [1, 0]
                    // are stored as "tasks,notes".
                    val tabKeys = enabledTabs.map { if (it.id == 0L) "notes" else "tasks" }
                    // An unchanged order causes no preference write.
                    if (fragment.savedTabs != tabKeys) {
                        fragment.mainPrefs.edit {
                            putString("mainScreenTabs", tabKeys.joinToString(","))
                        }
                    }
                    // The save runs on IO, but navigation must happen on the main thread.
                    withContext(Dispatchers.Main) {
                        fragment.findNavController().navigateUp()
                    }
                } else {
                    // At least one tab has to stay enabled
                    Logger2.d(fragment.getString(2131952042))
                }
            }
        }
    }
}
