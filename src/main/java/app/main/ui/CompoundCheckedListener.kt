/*
 * Routes a CompoundButton checked change to one of six actions chosen by kind, casting target to
 * the type that action needs. Kind 0 saves the chosen sorting type, 1 passes the state to a
 * Boolean lambda, 2 copies it onto a Chip, 3 fills in and locks the backup file name, 4 refreshes
 * reminder field visibility, and any other kind toggles a size input.
 */
package app.main.ui

import android.widget.CompoundButton
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.gv.notes.databinding.StyleSizeItemBinding
import app.time.DateFormatter
import com.google.android.material.chip.Chip
import com.gv.notes.backup_restore.ui.BackupCreationDF
import com.gv.notes.main.ui.SortingTypeDF
import com.gv.notes.tasks.ui.task_reminders.TaskReminderCreationDF
import kotlinx.coroutines.launch

class CompoundCheckedListener(
    private val target: Any,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isOn: Boolean) {
        // A target that doesn't match the type its kind expects throws ClassCastException here.
        when (kind) {
            0 -> {
                val fragment = target as SortingTypeDF
                // Runs in the view lifecycle scope, so the save is cancelled if the dialog's view
                // is destroyed before it finishes.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val sortingType = fragment.getSelectedSortingType()
                    fragment.saveSortingType(sortingType)
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onChecked = target as (Boolean) -> Unit
                onChecked(isOn)
            }

            // Chip's own checked-change hook is private; its public state is set instead.
            2 -> (target as Chip).isChecked = isOn
            3 -> {
                val fragment = target as BackupCreationDF
                // Turning the switch on writes a default name: Notes_backup_ followed by the
                // current time as year.month.day_hour.minute.second.
                if (isOn) {
                    val dateTime = DateFormatter.formatCurrentDate("yyyy.MM.dd_HH.mm.ss")
                    val name = "Notes_backup_$dateTime"
                    val binding = fragment.binding!!
                    (binding.fileName as EditText).setText(name)
                }
                // The field is editable only while the switch is off; switching it off keeps
                // whatever text is there.
                val binding = fragment.binding!!
                (binding.fileName as EditText).setEnabled(!isOn)
            }

            4 -> {
                val fragment = target as TaskReminderCreationDF
                fragment.updateFieldVisibility()
            }

            else -> {
                // The size input is disabled while the button is checked and enabled while it is
                // unchecked.
                val binding = target as StyleSizeItemBinding
                (binding.sizeInput as EditText).setEnabled(!isOn)
            }
        }
    }
}
