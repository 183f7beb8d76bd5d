/*
 * Shows back-stack editor sessions as selectable cards in a list. View holders are built by
 * finding required child views by hand. Tapping a card toggles it in the selection tracker, and
 * the card's button passes the session id to onSessionClick. Selected cards are marked activated,
 * which switches their background colour. SessionDiffCallback lets ListAdapter diff each submitted
 * list by session id and then by equality.
 */
package app.sessions.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import android.view.View
import app.editor.coroutines.BackStackEditorSession
import app.editor.coroutines.EditorSessionSelectionKey
import app.editor.buildSpannable
import com.gv.notes.notes.data.TextSpan
import com.gv.notes.databinding.ItemEditorSessionBinding as FileItemBinding
import com.gv.notes.note_editor.data.NoteText

class SessionsAdapter(diffCallback: DiffUtil.ItemCallback<BackStackEditorSession> = SessionDiffCallback) :
    ListAdapter<BackStackEditorSession, SessionViewHolder>(diffCallback) {

    /**
     * Receives the session id when a card's button is tapped; while null, button taps do nothing.
     */
    var onSessionClick: ((Int) -> Unit)? = null
    /**
     * Set from outside; while null, card taps change nothing and no card is marked activated.
     */
    var selection: SelectionTracker<EditorSessionSelectionKey>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        // Inflated without attaching to the parent, because RecyclerView attaches the holder's
        // view itself.
        val view = LayoutInflater.from(parent.context).inflate(2131493028, parent, false)
        // Id reported in the error if a required child view is missing
        var missingId = 2131296823
        // Children are checked in order, so the exception names the first one that is absent.
        val button = ViewBindings.findChildViewById<View>(view, 2131296823) as ImageButton?
        if (button != null) {
            missingId = 2131297020
            val title = ViewBindings.findChildViewById<View>(view, 2131297020) as TextView?
            if (title != null) {
                return SessionViewHolder(this, FileItemBinding(view as CardView, button, title))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        val session = getItem(position)
        val adapter = holder.adapter
        holder.binding.apply {
            // Toggles the card: a selected key is deselected and any other key is selected. With
            // no tracker, isSelected yields null, the check is true, and the null-safe select does
            // nothing.
            root.setOnClickListener {
                val selectorKey = EditorSessionSelectionKey(session.sessionId)
                if (adapter.selection?.isSelected(selectorKey) != true)
                    adapter.selection?.select(selectorKey)
                else adapter.selection?.deselect(selectorKey)
            }
            // Sessions without spans show their plain text. Otherwise only TextSpan entries are
            // kept, and the text is built as styled text at size 14f.
            title.text = if (session.spans == null) session.text else NoteText(session.text, session.spans.filterIsInstance<TextSpan>()).buildSpannable(
                holder.itemView.context,
                14f,
                null
            )
            button.setOnClickListener { adapter.onSessionClick?.invoke(session.sessionId) }
            // The activated state takes the first colour, and the empty state set matches every
            // other state, so the second colour is the default.
            root.setCardBackgroundColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf()), intArrayOf(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            2131100428
                        ),
                        ContextCompat.getColor(
                            holder.itemView.context,
                            2131100427
                        )
                    )
                )
            )
            // Sets activated from the current selection, so a rebound card shows the selection
            // state of its new item.
            adapter.selection?.selection
                ?.contains(EditorSessionSelectionKey(session.sessionId))?.let { root.isActivated = it }
        }
    }
}

/**
 * Sessions are the same when their ids match, and show the same when all their fields match.
 */
object SessionDiffCallback : DiffUtil.ItemCallback<BackStackEditorSession>() {
    /**
     * Matching ids tell DiffUtil that an edited session is the same row, so it updates that row
     * rather than removing and inserting it.
     */
    override fun areItemsTheSame(oldItem: BackStackEditorSession, newItem: BackStackEditorSession): Boolean =
        oldItem.sessionId == newItem.sessionId

    override fun areContentsTheSame(oldItem: BackStackEditorSession, newItem: BackStackEditorSession): Boolean =
        oldItem == newItem
}
