/*
 * Handles clicks on the trash screen's controls. Each listener instance carries one action, chosen
 * by kind: go back, clear the selection, or delete the selected notes.
 */
package app.ellatro

import android.view.View

import androidx.navigation.fragment.findNavController

import com.gv.notes.notes.ui.trash_notes.EllaTroFragment

import kotlinx.coroutines.launch

/** Обработчик нажатий во фрагменте корзины; [kind] выбирает действие. */
class TrashClickListener(val fragment: EllaTroFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 goes back, kind 1 clears the selection, and any other value deletes the
        // selected notes.
        when (kind) {
            0 -> {
                val f = fragment
                f.findNavController().popBackStack()
            }
            1 -> {
                val f = fragment
                f.selectionTracker?.clearSelection()
            }
            else -> {
                val f = fragment
                val viewModel = f.viewModel
                val tracker = f.selectionTracker
                // If there is no tracker, or the selection is empty, the click does nothing.
                if (tracker != null) {
                    tracker.selection.takeIf { !it.isEmpty }?.let { selection ->
                        val list = ArrayList<Long>()
                        for (item in selection) {
                            list.add(item.id)
                        }
                        // The ids are copied into their own set before the selection is cleared
                        // below, so clearing does not change what the launched job deletes. The
                        // job may still be running after the selection is already empty.
                        val ids = list.toHashSet()
                        viewModel.launch { DeleteNotesAndRefreshJob(ids, viewModel).invoke(this) }
                        f.selectionTracker?.clearSelection()
                    }
                }
            }
        }
    }
}
