/*
 * Handles clicks for many screens with one listener: type chooses the action, and target is cast
 * to the screen, preference, dialog or binding it acts on. Several types pop the navigation back
 * stack. Others clear an overlay flag, open dropdown popups, check and submit folder dialogs, or
 * step back through settings screens. A target that does not match type throws ClassCastException.
 */
package app.bridge

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.fragment.NavHostFragment as NavUtils
import logging.Logger2
import com.gv.notes.databinding.ItemTaskReminderIconBinding as FileItemBinding
import app.ui.support.MenuItemClickHandler
import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment
import com.gv.notes.backup_restore.ui.file_explorer.NewFolderFEDF
import com.gv.notes.main.ui.MainFragment
import com.gv.notes.main.ui.custom_views.DropdownPreference
import com.gv.notes.main.ui.custom_views.NewDropdownPreference
import com.gv.notes.notes.ui.dialog_fragments.FolderRenamerDF
import com.gv.notes.notes.ui.dialog_fragments.NewFolderDF
import com.gv.notes.settings.ui.AboutSyncSettingsFragment
import com.gv.notes.settings.ui.SettingsFragment
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment
import com.gv.notes.settings.ui.notes.WordCounterSettingsFragment
import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.launch
import java.io.File

// Click listener shared by several screens; type selects the action run on target.
class ViewClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> NavUtils.findNavController(target as CloudStorageFragment).popBackStack()
            1 -> {
                // The cast only checks target's type; the change itself is to the shared Logger2
                // flag.
                target as MainFragment
                Logger2.isOverlayVisible.value = false
            }
            2 -> (target as DropdownPreference).performSpinnerClick(view)
            3 -> {
                val preference = target as NewDropdownPreference
                // The popup is anchored to the preference view itself.
                val popupMenu = PopupMenu(preference.context, preference)
                popupMenu.setForceShowIcon(true)
                // Each entry adds one row labelled with its value, and only the entry whose key
                // equals prefValue.first gets the icon id.
                for (entry in preference.items.entries) {
                    popupMenu.menu.add(entry.value as CharSequence)
                        .setIcon(if (preference.prefValue.first == entry.key) 2131230917 else 0)
                        .setOnMenuItemClickListener(MenuItemClickHandler(0, preference, entry))
                }
                popupMenu.show()
            }
            // The clicked view must be Checkable.
            4 -> (view as android.widget.Checkable).toggle().also { target as MaterialDatePicker<*> }
            5 -> {
                val dialog = target as NewFolderFEDF
                val text = dialog.binding!!.etName.text
                // A blank name, empty or only whitespace, shows the error and keeps the dialog
                // open.
                if (!text.isBlank()) {
                    val path = dialog.arguments?.getString("path")
                    // If there is no path argument, no directory is created, but the event is
                    // still emitted and the dialog still closes. The result of mkdir is not
                    // checked either.
                    if (path != null) {
                        val folderName = dialog.binding!!.etName.text.toString()
                        File(path, folderName).mkdir()
                    }
                    val viewModel = dialog.viewModel
                    // The null event is emitted in the view model's scope, and the dialog is
                    // dismissed without waiting for it.
                    viewModel.launch { viewModel.eventFlow.emit(null) }
                    dialog.dismiss()
                } else {
                    dialog.binding!!.tvError.visibility = View.VISIBLE
                }
            }
            6 -> {
                val dialog = target as FolderRenamerDF
                val newTitle = dialog.binding!!.etName.text.toString()
                // updateNote runs only when the title has changed; in either case the dialog
                // closes. Unlike type 7, a blank title is not rejected here.
                if (dialog.folderTitle != newTitle) {
                    dialog.viewModel.updateNote(dialog.folderId, newTitle, "", emptyList())
                }
                dialog.dismiss()
            }
            7 -> {
                val dialog = target as NewFolderDF
                val text = dialog.binding!!.etText.text
                if (!text.isBlank()) {
                    val viewModel = dialog.viewModel
                    val parentId = dialog.folderIdArg
                    val title = dialog.binding!!.etText.text.toString()
                    val isTaskFolder = dialog.isHiddenFolder
                    // The values are read before launch, and dismiss runs before createNewFolder
                    // finishes.
                    viewModel.launch { viewModel.createNewFolder(title, isTaskFolder, parentId) }
                    dialog.dismiss()
                } else {
                    dialog.binding!!.tvError.visibility = View.VISIBLE
                }
            }
            8 -> (target as FileItemBinding).radioButton.isChecked = true

            9 -> NavUtils.findNavController(target as AboutSyncSettingsFragment).popBackStack()
            10 -> {
                val viewModel = (target as SettingsFragment).viewModel
                // This drops the current screen and then shows the new top. For example, a stack
                // of main and notes goes back to main. If the stack is now empty, as with just
                // main, closeEvent is emitted instead.
                viewModel.screenStack.removeLastOrNull()
                val screen = viewModel.screenStack.lastOrNull()
                if (screen == null) {
                    viewModel.closeEvent.tryEmit(Unit)
                } else {
                    viewModel.currentScreen = screen
                    viewModel.showCurrentScreen()
                }
            }
            11 -> NavUtils.findNavController(target as NotesStyleSettingsFragment).popBackStack()
            12 -> NavUtils.findNavController(target as WordCounterSettingsFragment).popBackStack()
            else -> NavUtils.findNavController(target as TasksStyleSettingsFragment).popBackStack()
        }
    }
}
