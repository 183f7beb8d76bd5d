/*
 * Binds each Note to a card in a RecyclerView list adapter and styles every part of the card from
 * the NotesSpecificStyle held in `style`. Taps are forwarded to `onItemClick`. onBindViewHolder
 * reads both of these through the holder's adapter, so both must be assigned before the first bind
 * or tap. Each bind sets the card's margins, padding and background, then the folder icon, content
 * text, date and pin icon. The content text is picked by the style's SearchMode: either title and
 * text joined with a bold title, or the title alone, falling back to the text.
 */
package com.gv.notes.notes.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.notes.data.NotesSpecificStyle
import notes.model.SearchMode
import com.gv.notes.notes.data.database.Note
import com.gv.notes.databinding.NoteCardBinding
import dates.toDate
import dates.toDisplayString
import dimens.dpToPx
import dimens.sizeToPx
import app.editor.buildSpannable as toSpannable

class NotesAdapter2(
    diff: DiffUtil.ItemCallback<Note>,
) : ListAdapter<Note, NoteViewHolder>(
        diff,
    ) {
    /**
     * The note's database id becomes the item id, so an item's id follows its note rather than its
     * position.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    /**
     * Read on every bind, so it must be set before the list shows items, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var style: NotesSpecificStyle
    lateinit var onItemClick: (Note) -> Unit

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): NoteViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the view itself, while parent still
        // shapes the layout params.
        return NoteViewHolder(this, NoteCardBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: NoteViewHolder,
        position: Int,
    ) {
        val holderBinding = holder.binding
        val note = getItem(position)

        with(holderBinding.noteCard as CardView) {
            with(layoutParams as ViewGroup.MarginLayoutParams) {
                // externalMargins is a comma-separated list of dp values in start, top, end,
                // bottom order. For example, "8,4,8,4" becomes four pixel values. Fewer than four
                // entries break the destructuring, and a non-numeric entry makes toFloat throw.
                holder.adapter.style.externalMargins.split(",")
                    .map {
                        dpToPx(
                            holder,
                            it.toFloat(),
                        )
                    }
                    .let { (start, top, end, bottom) ->
                        marginStart = start
                        topMargin = top
                        marginEnd = end
                        bottomMargin = bottom
                    }
                // Assigning layoutParams again requests a new layout, so the changed margins take
                // effect.
                layoutParams = this
            }

            // The listener captures this bind's note, and the next bind replaces it.
            setOnClickListener {
                holder.adapter.onItemClick(note)
            }
            // ColorStateList uses the first state set that matches. An activated card gets
            // selModeBackgroundColor, and the empty set matches every other state. Putting the
            // empty set first would hide the selection color.
            setCardBackgroundColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_activated),
                        intArrayOf(),
                    ),
                    intArrayOf(
                        holder.adapter.style.selModeBackgroundColor,
                        holder.adapter.style.backgroundColor,
                    ),
                ),
            )
            // internalMargins uses the same four-value dp format and becomes the card's content
            // padding.
            holder.adapter.style.internalMargins.split(",")
                .map {
                    dpToPx(
                        holder,
                        it.toFloat(),
                    )
                }
                .let { (start, top, end, bottom) ->
                    setContentPadding(start, top, end, bottom)
                }
        }

        (holderBinding.folderIcon as ImageView).run {
            // Size and tint are set only for folders. Other notes just hide the icon.
            if (note.isFolder) {
                layoutParams =
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = sizeToPx(holder, holder.adapter.style.folderIconSize)
                        // Height copies width so the icon stays square.
                        height = width
                    }

                setColorFilter(holder.adapter.style.folderIconColor)
            }

            // Visibility is set in both cases because views are recycled, and a folder's earlier
            // bind would otherwise leave the icon showing.
            visibility = if (note.isFolder) View.VISIBLE else View.GONE
        }
        (holderBinding.noteContent as TextView).run {
            // textAlignment is a float compared exactly against 0, 0.5 and 1. Any other value
            // falls back to START.
            gravity =
                when (holder.adapter.style.textAlignment) {
                    0f -> Gravity.START
                    0.5f -> Gravity.CENTER
                    1f -> Gravity.END
                    else -> Gravity.START
                }

            textSize = holder.adapter.style.textSize
            setTextColor(holder.adapter.style.textColor)
            maxLines = holder.adapter.style.textMaxLines
            text =
                when (holder.adapter.style.textVisibilityType) {
                    SearchMode.TITLE_AND_TEXT -> {
                        // This branch runs when both title and text are non-blank and the text has
                        // spans.
                        if (note.title.isNotBlank() && note.text.isNotBlank() && note.textSpans.isNotEmpty()) {
                            val title = "${note.title}\n${note.text}"
                            // Spans are indexed within the text alone, so they shift past the
                            // title and newline. For example, with title "Shop" (4 characters), a
                            // span at 0..3 moves to 5..8.
                            val cm =
                                note.textSpans.map {
                                    it.copy(
                                        it.start + (note.title.length + 1),
                                        it.end + (note.title.length + 1),
                                    )
                                }
                            // If toSpannable returns null, the plain joined string is used
                            // instead.
                            SpannableString(
                                NoteText(title, cm)
                                    .toSpannable(holder.itemView.context, holder.adapter.style.textSize, null) ?: title,
                            ).apply {
                                // runCatching swallows a failing setSpan, so the text still shows
                                // without the title styling.
                                runCatching {
                                    setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        note.title.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                    )

                                    // Both spans cover only the title range, from 0 to
                                    // title.length.
                                    setSpan(
                                        CenterAlignmentSpan(0),
                                        0,
                                        note.title.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                    )
                                }
                            }
                        } else if (note.title.isNotBlank() && note.text.isNotBlank() && note.textSpans.isEmpty()) {
                            // No spans exist here, so the joined string starts plain and only the
                            // title is styled.
                            SpannableString("${note.title}\n${note.text}").apply {
                                runCatching {
                                    setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        note.title.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                    )

                                    setSpan(
                                        CenterAlignmentSpan(1),
                                        0,
                                        note.title.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                                    )
                                }
                            }
                        } else if (note.title.isNotBlank()) {
                            // This branch is reached only when the text is blank.
                            note.title
                        } else {
                            // The title is blank here, so the text is shown even if it is blank
                            // too.
                            note.text
                        }
                    }

                    // A non-blank title always wins. The text and its spans are shown only when
                    // the title is blank.
                    SearchMode.TITLE_OR_TEXT -> {
                        if (note.title.isBlank()) {
                            if (note.textSpans.isNotEmpty()) {
                                // The spans apply unshifted because nothing precedes the text.
                                NoteText(
                                    note.text,
                                    note.textSpans,
                                )
                                    .toSpannable(holder.itemView.context, holder.adapter.style.textSize, null) ?: note.text
                            } else {
                                note.text
                            }
                        } else {
                            note.title
                        }
                    }
                }
        }
        (holderBinding.noteDate as TextView).run {
            // Position, size, color and text are updated only when the date is visible.
            if (holder.adapter.style.dateVisibility) {
                layoutParams =
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The date reuses the text's alignment value as its horizontal bias, so it
                        // lines up with the content.
                        horizontalBias = holder.adapter.style.textAlignment
                    }
                textSize = holder.adapter.style.dateSize
                setTextColor(holder.adapter.style.dateColor)
                // A dateType of "modDate" selects the modification date, and any other value
                // selects the creation date. A null from toDate leaves the text null.
                text =
                    with(
                        (if (holder.adapter.style.dateType == "modDate") note.modDate else note.creationDate)
                            .toDate(),
                    ) {
                        this?.toDisplayString(holder.itemView.context)
                    }
            }

            // Visibility is set on every bind so recycled cards match the current style.
            visibility = if (holder.adapter.style.dateVisibility) View.VISIBLE else View.GONE
        }

        (holderBinding.pinIcon as ImageView).run {
            // Size and tint are applied only to pinned notes.
            if (note.isPinned) {
                layoutParams =
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = sizeToPx(holder, holder.adapter.style.pinIconSize)
                        height = width
                    }

                setColorFilter(holder.adapter.style.pinIconColor)
            }

            // The icon is hidden on every unpinned bind so recycled views never show a stale pin.
            visibility = if (note.isPinned) View.VISIBLE else View.GONE
        }
    }
}
