/*
 * Handles popup menu item clicks in one of two modes chosen by kind. Kind 0 applies a chosen entry
 * to a NewDropdownPreference, and any other kind switches a FileExplorerFragment to another
 * storage. owner and argument are cast according to kind, so they must match it, and every click
 * returns true to consume it.
 */
package app.ui.support

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.gv.notes.backup_restore.ui.file_explorer.FileExplorerFragment
import com.gv.notes.backup_restore.ui.file_explorer.updateFileList
import com.gv.notes.main.ui.custom_views.NewDropdownPreference
import kotlinx.coroutines.launch
import model.FileModel

class MenuItemClickHandler(val kind: Int, val owner: Any, val argument: Any) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when(kind){
            0 -> {
                val dropdownPreference = owner as NewDropdownPreference
                val entry = argument as Map.Entry<String, String>
                // This gets called when desired element in the dropdown is selected, so change the UI accordingly
                dropdownPreference.prefValue = (
                    Pair(
                        first  = entry.key,
                        second = entry.value
                    )
                )
                // Runs after prefValue is updated and receives only the entry key; nothing is
                // called when onValueSelected is null.
                dropdownPreference.onValueSelected?.invoke(entry.key)
                true
            }
            else -> {
                val fragment = owner as FileExplorerFragment
                val storage = argument as FileModel
                fragment.selectionHolder.files.clear()
                // viewLifecycleOwner throws if the fragment has no view. Its lifecycleScope
                // cancels the reload when the view is destroyed, and the selection is already
                // cleared before the reload starts.
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                viewLifecycleOwner.lifecycleScope.launch {
                    fragment.updateFileList(false, storage)
                }
                true
            }
        }
    }

}
