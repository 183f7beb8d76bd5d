/*
 * Routes two-argument callbacks from lists, switches and menu buttons to the screen that owns
 * them: type picks one of four actions, and p1 and p2 are cast to what that action expects. Type 0
 * opens a cloud storage item, types 1 and 2 save a reminder switch through coroutines, and any
 * other type builds a placement popup for a note editor menu item. If type and owner don't match,
 * the casts throw ClassCastException.
 */
package app.bridge

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import app.di.CloudStorage
import app.di.DriveFileItem
import app.notes.style.MenuItemClickListener
import storage.usesFilePath
import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment
import com.gv.notes.settings.data.NoteEditorMenuItem
import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment
import com.gv.notes.tasks.data.database.Task
import com.gv.notes.tasks.ui.TasksFragment
import com.gv.notes.tasks.ui.task_reminders.TaskRemindersDF
import com.gv.notes.tasks.ui.updateReminder
import kotlinx.coroutines.launch

// Two-argument callback shared by several screens; type selects the action run on owner.
class ActionCallback(
    val owner: Fragment,
    val type: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                // Type 0 is an item click in CloudStorageFragment, where p1 is the list position
                // and p2 is the clicked file item.
                val position = p1 as Int
                val item = p2 as DriveFileItem
                val fragment = owner as CloudStorageFragment
                // titleInfo.value selects the storage backend, and any value other than the two
                // handled here throws NoWhenBranchMatchedException.
                val storageKind = fragment.titleInfo.value
                val name = item.name
                val isFolder = item.isFolder
                when (storageKind) {
                    CloudStorage.GOOGLE_DRIVE -> {
                        // On Google Drive, a folder click does nothing; only a file click goes on
                        // to download.
                        if (!isFolder) {
                            fragment.viewModel.savedStateHandle["position"] = position
                            // The position is saved first, so it is set before either path runs.
                            // When usesFilePath() is false, the file downloads by position; when
                            // it is true, a dialog opens with the file name.
                            if (!usesFilePath()) {
                                fragment.downloadFile(position)
                            } else {
                                fragment.showDownloadDialog(name)
                            }
                        }
                    }
                    CloudStorage.YANDEX_DISK -> {
                        val viewModel = fragment.viewModel
                        val path = item.path
                        // A Yandex Disk item that has no path is ignored, whether it is a folder
                        // or a file.
                        if (path != null) {
                            viewModel.savedStateHandle["yandexFilePath"] = path
                            if (isFolder) {
                                val folderViewModel = fragment.viewModel
                                // This reads back the value written just above, so it equals path.
                                val folderPath = (fragment.viewModel.savedStateHandle.get<String>("yandexFilePath"))!!
                                // loadFolder runs in the view model's coroutine scope, so invoke
                                // returns before the folder is listed.
                                folderViewModel.launch { loadFolder(folderViewModel, folderPath) }
                            } else if (!usesFilePath()) {
                                fragment.downloadFile(position)
                            } else {
                                fragment.showDownloadDialog(name)
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                // Type 1 is a task's switch in TasksFragment; p1 is the task and p2 is the new
                // checked state.
                val task = p1 as Task
                val checked = p2 as Boolean
                val viewModel = (owner as TasksFragment).viewModel
                viewModel.launch { updateReminder(viewModel, task, checked) }
            }

            2 -> {
                val reminder = p1 as Task.Reminder
                val checked = p2 as Boolean
                val repository = (owner as TaskRemindersDF).tasksViewModel.actions
                // copy changes only isEnabled and keeps every other field, and that copy is what
                // gets saved.
                val updated = reminder.copy(isEnabled = checked)
                // The update runs in the repository's own scope, not the fragment's.
                repository.scope.launch { repository.updateReminder(updated) }
            }

            else -> {
                // Any other type is a menu item row in NoteEditorMenuSettingsFragment; the clicked
                // view anchors the popup.
                val view = p1 as View
                val item = p2 as NoteEditorMenuItem
                val fragment = owner as NoteEditorMenuSettingsFragment
                val popupMenu = PopupMenu(fragment.requireContext(), view)
                popupMenu.setForceShowIcon(true)
                val menu = popupMenu.menu
                val firstItem = menu.add(2131952139)
                // Each showAsAction value marks one entry: 2 marks the first, 1 the second and 0
                // the third, and only the marked entry gets the shared icon id while the others
                // get 0. For example, showAsAction 1 marks only the second entry, and a value
                // outside 0 to 2 marks none.
                val placement = item.showAsAction
                firstItem.setIcon(if (placement == 2) 2131230917 else 0)
                    .setOnMenuItemClickListener(MenuItemClickListener(fragment, item, 0))
                menu.add(2131952140).setIcon(if (placement == 1) 2131230917 else 0)
                    .setOnMenuItemClickListener(MenuItemClickListener(fragment, item, 1))
                menu.add(2131951769).setIcon(if (placement != 0) 0 else 2131230917)
                    .setOnMenuItemClickListener(MenuItemClickListener(fragment, item, 2))
                popupMenu.show()
            }
        }
    }
}
