package app.ellatro

import P4.E_2

import android.view.View

import com.gv.notes.notes.ui.trash_notes.EllaTroFragment

import s4.l_2

import t2.u_2

/** Обработчик нажатий во фрагменте корзины; [kind] выбирает действие. */
class TrashClickListener(val fragment: EllaTroFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 calls u_2.D(f).p(), kind 1 clears the selection, and any other value deletes the
        // selected notes.
        when (kind) {
            0 -> {
                val f = fragment
                u_2.D(f).p()
            }
            1 -> {
                val f = fragment
                f.selectionTracker?.clear()
            }
            else -> {
                val f = fragment
                val viewModel = f.viewModel
                val tracker = f.selectionTracker
                if (tracker != null) {
                    // Without a tracker or a selection, the click does nothing.
                    tracker.selectedIds?.let { selection ->
                        val list = ArrayList<Long>()
                        for (item in selection.items) {
                            list.add(item.id)
                        }
                        val ids = l_2.c0(list)
                        // The job returns early on an empty set; the selection is cleared at once,
                        // without waiting for the job.
                        E_2.x(viewModel, null, null, DeleteNotesAndRefreshJob(ids, viewModel), 3)
                        f.selectionTracker?.clear()
                    }
                }
            }
        }
    }
}
