/*
 * Handles a RadioGroup selection for one of two dialogs chosen by kind. Kind 0 saves the selected
 * sorting type and closes the sorting dialog; any other kind shows the restore item list only
 * while the selective restore option is checked.
 */
package app.main.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gv.notes.R
import com.gv.notes.backup_restore.ui.BackupRestorationDF
import com.gv.notes.main.ui.SortingTypeDF
import kotlinx.coroutines.launch

class RadioCheckedListener(
    private val host: Fragment,
    private val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (kind) {
            0 -> {
                val fragment = host as SortingTypeDF
                // Save and dismiss run in that order in the view lifecycle scope, so the dialog
                // closes only after saveSortingType returns.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val sortingType = fragment.getSelectedSortingType()
                    fragment.saveSortingType(sortingType)
                    fragment.dismiss()
                }
            }

            else -> {
                val fragment = host as BackupRestorationDF
                // Throws NullPointerException if the fragment's binding has already been cleared.
                val binding = fragment.binding!!
                val itemsLayout = binding.itemsLayout as LinearLayout
                // GONE rather than INVISIBLE, so the hidden list takes up no space.
                itemsLayout.setVisibility(if (checkedId == R.id.selectiveRestore) View.VISIBLE else View.GONE)
            }
        }
    }
}
