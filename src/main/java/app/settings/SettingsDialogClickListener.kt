/*
 * Positive-button listener for several settings dialogs, switched by kind: 0 saves quick-access
 * items through the settings view model, 1 saves the note editor menu, 2 applies the notes style
 * and any other kind applies the tasks style. Kinds 1 and up launch their job on the fragment's
 * view lifecycle scope on IO and dismiss the dialog right after launching.
 */
package app.settings

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gv.notes.settings.ui.SettingsFragment
import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment
import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notes.style.EditorMenuSaveAction
import app.notes.style.NotesStyleSelectionApplyTask
import app.tasks.settings.ApplyTasksStyleCoroutine

/**
 * kind fixes both the expected host class and the selection type; a mismatched pair fails with
 * ClassCastException on click.
 */
class SettingsDialogClickListener(
    private val host: Fragment,
    private val selection: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val viewModel = (host as SettingsFragment).viewModel
                val items = selection as BooleanArray
                // Runs through the view model's launch, so the save is not tied to the fragment's
                // view lifecycle.
                viewModel.launch(block = SaveQuickAccessAction(viewModel, items, null).asBlock())
            }
            1 -> {
                with(host as NoteEditorMenuSettingsFragment) {
                    // lifecycleScope of viewLifecycleOwner cancels this job when the fragment's
                    // view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = { EditorMenuSaveAction(this@with, selection as HashSet<Int>).run() }
                    )

                    // Dismisses without waiting for the IO job to finish.
                    dialog.dismiss()
                }
            }
            2 -> {
                with(host as NotesStyleSettingsFragment) {
                    viewLifecycleOwner.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = NotesStyleSelectionApplyTask(selection as HashSet<*>, this, null).asBlock()
                    )

                    dialog.dismiss()
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here and expects a
                // TasksStyleSettingsFragment host.
                with(host as TasksStyleSettingsFragment) {
                    viewLifecycleOwner.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = ApplyTasksStyleCoroutine(selection as HashSet<*>, this, null).asBlock()
                    )

                    dialog.dismiss()
                }
            }
        }
    }
}
