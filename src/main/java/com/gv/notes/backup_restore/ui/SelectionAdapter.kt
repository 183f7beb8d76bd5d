/*
 * Two RecyclerView adapters. SelectionAdapter binds ListEntry rows: it picks the title from the
 * entry's title, its styled text or its plain text, hides the date, and marks the card activated
 * from an optional SelectionTracker keyed by the entries' stable ids. BackgroundAdapter is filled
 * with its StyleIcon list at construction and builds its binding by hand. It shows each icon's
 * drawable and paints selected items with a background color. On click it passes the item's key
 * and icon resource id to actionHandler, reached through the holder's backupHandler.
 */
package com.gv.notes.backup_restore.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.editor.coroutines.StyleIcon
import app.bridge.MultiTypeDiffCallback
import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.note_editor.ui.NoteEditorActionHandler
import com.gv.notes.note_editor.ui.NoteEditorViewHolder
import com.gv.notes.databinding.BackgroundItemBinding
import com.gv.notes.databinding.SelectionItemBinding
import app.di.ListEntry
import app.editor.buildSpannable as spannableString

class SelectionAdapter : ListAdapter<ListEntry, RestoreItemViewHolder>(MultiTypeDiffCallback(1) as DiffUtil.ItemCallback<ListEntry>) {

    /**
     * Read at every bind. Assigning it does not rebind, so rows already on screen keep their
     * activated state until they are bound again.
     */
    var selectionTracker: SelectionTracker<Long>? = null

    init {
        // Needed for a SelectionTracker<Long> keyed by item id: isSelected(note.id) in
        // onBindViewHolder uses the same ids that getItemId returns.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Two entries with the same id would share one selection state.
        return currentList[position].id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestoreItemViewHolder {
        return RestoreItemViewHolder(this, SelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RestoreItemViewHolder, position: Int) {
        val note = currentList[position]

        val noteBinding = holder.binding
        val tvTitle = noteBinding.tvTitle as TextView
        // The first match wins. For example, a title of "   " is blank, so an entry whose extra()
        // is empty falls through to its plain text.
        when {
            !note.title.isBlank() -> {
                tvTitle.text = note.title
            }

            note.extra().isNotEmpty() -> {
                val extra = note.extra()

                val noteText = NoteText(note.text, extra)
                // The body text and extra() together become styled text, built with this row's
                // context.
                tvTitle.text = noteText.spannableString(holder.itemView.context, 14.0f, null)
            }

            else -> {
                tvTitle.text = note.text
            }
        }
        val tvDate = noteBinding.tvDate as TextView
        // The date is hidden on every bind, whatever the entry holds.
        tvDate.visibility = View.GONE

        // The card state is only touched while a selection is active.
        val tracker = selectionTracker
        if (tracker != null) {
            (noteBinding.cardContainer as CardView).isActivated = tracker.isSelected(note.id)
        }
    }
}

class BackgroundAdapter(
    list: List<StyleIcon>,
    val actionHandler: (Any?, Any?) -> Any?
) : ListAdapter<StyleIcon, NoteEditorViewHolder>(MultiTypeDiffCallback(4) as DiffUtil.ItemCallback<StyleIcon>) {

    init {
        // The list is submitted once here, so callers only pass it to the constructor.
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteEditorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493027, parent, false)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131296678)
        // The binding is built by hand, so a layout without this image view fails at once, with
        // the view's resource name in the message.
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(2131296678)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val itemBinding = BackgroundItemBinding(view as FrameLayout, imageView)
        return NoteEditorViewHolder(this, itemBinding)
    }

    override fun onBindViewHolder(holder: NoteEditorViewHolder, position: Int) {
        val item = getItem(position)
        // The click listener is set again on every bind so that it captures the item now at this
        // position.
        val itemBinding = holder.binding
        (itemBinding.root as FrameLayout).setOnClickListener { holder.backupHandler.actionHandler(item.key, item.iconResId) }
        (itemBinding.imageView as ImageView).setBackgroundResource(item.backgroundRes)
        // Selected items have their root background color set here; others have it cleared.
        if (item.isSelected) {
            val color = ContextCompat.getColor(holder.itemView.context, 2131099764)
            (itemBinding.root as FrameLayout).setBackgroundColor(color)
        } else {
            (itemBinding.root as FrameLayout).background = null
        }
    }
}

/** The drawable an item shows. */
private val StyleIcon.backgroundRes: Int get() = iconResId
