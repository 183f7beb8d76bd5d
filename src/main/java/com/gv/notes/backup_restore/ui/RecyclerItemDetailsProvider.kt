package com.gv.notes.backup_restore.ui

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import app.editor.coroutines.EditorSessionSelectionKey
import app.sessions.ui.SessionsAdapter
import com.gv.notes.notes.ui.NotesAdapter
import notes.model.NoteSelectionKey

/**
 * Selection details of a list item; [kind] picks the adapter's key:
 * 0 the item id, 1 a note key, any other value an editor session key.
 */
class RecyclerItemDetailsProvider(
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : ItemDetailsLookup.ItemDetails<Any>() {
    override fun getPosition() = holder.bindingAdapterPosition

    override fun getSelectionKey(): Any? =
        when (kind) {
            0 -> holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { adapter.getItemId(it) }

            1 -> {
                // An out-of-range position, such as NO_POSITION (-1), gives a null key instead of
                // throwing.
                val note = (adapter as NotesAdapter).snapshot().items
                    .getOrNull(holder.bindingAdapterPosition)
                if (note != null)
                    // The key carries the id, folder and pinned flags and an empty set, as the
                    // key provider builds it.
                    NoteSelectionKey(note.id, note.isFolder, note.isPinned, HashSet())
                else
                    null
            }

            else -> (adapter as SessionsAdapter).currentList
                .getOrNull(holder.bindingAdapterPosition)
                ?.let { EditorSessionSelectionKey(it.sessionId) }
        }

    override fun inSelectionHotspot(e: MotionEvent): Boolean =
        when (kind) {
            // Kind 0 treats any touch on the item as a selection hotspot, while other kinds keep
            // the default behaviour.
            0 -> true
            else -> super.inSelectionHotspot(e)
        }
}
