/*
 * Menu click listener switched by kind. Kinds 0 and 2 check storage permissions and navigate only
 * if they are already held, 1 starts a backup file creation, 3 opens a document picker and any
 * other kind toggles importance on a TasksFragment. Every branch returns true, so the click is
 * always consumed.
 */
package app.settings

import android.view.MenuItem
import androidx.core.os.bundleOf
import com.gv.notes.R
import com.gv.notes.settings.ui.SettingsFragment
import com.gv.notes.tasks.ui.TasksFragment
import base.BaseFragment
import navigation.navController
import navigation.navigateTo
import navigation.navigateWithArgs
import permissions.checkPermissions
import permissions.hasStoragePermissions
import app.editor2.ToggleImportant
import app.time.DateFormatter

class SettingsMenuClickListener(
    private val owner: BaseFragment,
    private val kind: Int,
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val fragment = owner as SettingsFragment
                // The permission state is read right after this call, so navigation happens on
                // this click only if storage permission is already granted; callback kind 2
                // launches the permission request.
                fragment.checkPermissions(SettingsFragmentCallback(fragment, 2))

                if (fragment.requireContext().hasStoragePermissions()) {
                    fragment.navController.navigateTo(R.id.WebDavForm)
                }
            }
            1 -> {
                val fragment = owner as SettingsFragment
                // Produces a name such as Notes_backup_ followed by the current time in
                // yyyy.MM.dd_HH.mm.ss and .json.
                fragment.createDocumentIntent("Notes_backup_" + DateFormatter.formatCurrentDate("yyyy.MM.dd_HH.mm.ss") + ".json", false)
            }
            2 -> {
                val fragment = owner as SettingsFragment
                fragment.checkPermissions(SettingsFragmentCallback(fragment, 3))

                if (fragment.requireContext().hasStoragePermissions()) {
                    // needFolderPath false opens the directory browser for picking contents rather
                    // than a folder path.
                    fragment.navController.navigateWithArgs(R.id.DirectoryContents, bundleOf("needFolderPath" to false))
                }
            }
            3 -> {
                val fragment = owner as SettingsFragment
                fragment.openDocumentPicker()
            }
            else -> {
                // Kinds above 3 expect a TasksFragment owner, not a SettingsFragment.
                val fragment = owner as TasksFragment
                fragment.viewModel.actions.sendEvent(ToggleImportant)
            }
        }
        return true
    }
}
