package com.gv.notes.backup_restore.ui

import adapters.ItemsAdapter
import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.notes.ui.NotesAdapter
import items.ItemKey
import keys.NoteKey

/**
 * Selection details of a list item; [kind] picks the adapter's key:
 * 0 the item id, 1 a note key, any other value an item key.
 */
class RecyclerItemDetailsProvider(
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : ItemDetailsLookup.ItemDetails<Any>() {
    override fun getPosition() = holder.bindingAdapterPosition

    override fun getSelectionKey(): Any? =
        when (kind) {
            0 -> adapter.getItemId(holder.bindingAdapterPosition)

            1 -> {
                // An out-of-range position, such as NO_POSITION (-1), gives a null key instead of
                // throwing.
                val note = (adapter as NotesAdapter).snapshot().notes
                    .getOrNull(holder.bindingAdapterPosition)
                if (note != null)
                    // The key carries the id, pinned and archived flags and an empty set.
                    NoteKey(note.id, note.pinned, note.archived, HashSet())
                else
                    null
            }

            else -> ItemKey(
                (adapter as ItemsAdapter).differ.items[holder.bindingAdapterPosition].id
            )
        }

    override fun inSelectionHotspot(e: MotionEvent): Boolean =
        when (kind) {
            // Kind 0 treats any touch on the item as a selection hotspot, while other kinds keep
            // the default behaviour.
            0 -> true
            else -> super.inSelectionHotspot(e)
        }
}
