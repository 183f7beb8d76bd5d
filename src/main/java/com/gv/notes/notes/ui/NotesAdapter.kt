/*
 * Binds paged Note items into cards whose look comes entirely from noteStyle, which must be
 * assigned before the first bind. Each bind sets margins, padding, colours, the folder and pin
 * icons, the text and the date. It then marks the card activated when the selection tracker holds
 * a matching key. Card clicks go to selectionListener, and the adapter reaches its own settings
 * through holder.adapter.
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
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.selection.SelectionTracker
import app.bridge.MultiTypeDiffCallback
import com.gv.notes.databinding.NoteCardBinding
import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.notes.data.NotesSpecificStyle
import com.gv.notes.notes.data.database.Note
import app.time.DateFormatter
import dimens.dpToPx
import dimens.sizeToPx
import notes.model.NoteSelectionKey
import notes.model.SearchMode
import app.editor.buildSpannable as toSpannable

/**
 * The MultiTypeDiffCallback is cast to DiffUtil.ItemCallback; an instance that is not one fails
 * the cast at construction.
 */
class NotesAdapter(diffCallback: MultiTypeDiffCallback) : PagingDataAdapter<Note, NoteCardViewHolder>(diffCallback as DiffUtil.ItemCallback<Note>) {
    /**
     * Read on every bind, so binding before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var noteStyle: NotesSpecificStyle
    /**
     * When null, the card's activated state is left untouched on bind.
     */
    var selection: SelectionTracker<NoteSelectionKey>? = null
    /**
     * Receives the note bound to a card when that card is clicked; while null, clicks do nothing.
     */
    var selectionListener: ((Note) -> Unit)? = null

    override fun onBindViewHolder(holder: NoteCardViewHolder, i: Int) {
        val note = getItem(i)
        // Null items, such as paging placeholders, get no binding at all, so a recycled view keeps
        // its previous content.
        if (note != null) {
            val binding = holder.binding

            val card = binding.noteCard as CardView
            // externalMargins is a comma-separated dp list in start, top, end, bottom order. For
            // example, "4,8,4,8" gives 4dp start, 8dp top, 4dp end and 8dp bottom, converted to
            // pixels. Fewer than four entries throw IndexOutOfBoundsException, and non-numeric
            // entries throw NumberFormatException.
            val margins = holder.adapter.noteStyle.externalMargins.split(",").map { dpToPx(holder, it.toFloat()) }
            (card.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = margins[0]
                topMargin = margins[1]
                marginEnd = margins[2]
                bottomMargin = margins[3]
                // Reassigning layoutParams makes the view take the changed margins into account.
                card.layoutParams = this
            }
            card.setOnClickListener { holder.adapter.selectionListener?.invoke(note) }
            // set card background color
            val states = arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf())
            val colors =
                intArrayOf(holder.adapter.noteStyle.selModeBackgroundColor, holder.adapter.noteStyle.backgroundColor)
            val colorList = ColorStateList(states, colors)
            card.setCardBackgroundColor(colorList)
            // internalMargins uses the same four-value dp format, applied as left, top, right and
            // bottom content padding.
            val paddings = holder.adapter.noteStyle.internalMargins.split(",").map { dpToPx(holder, it.toFloat()) }
            card.setContentPadding(
                paddings[0], paddings[1], paddings[2], paddings[3]
            )

            val doodle = binding.folderIcon as ImageView
            if (note.isFolder) {
                (doodle.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The icon is square: width comes from folderIconSize, and apply copies the
                    // same pixel value to height.
                    width = sizeToPx(holder, holder.adapter.noteStyle.folderIconSize).apply { height = this }
                    doodle.layoutParams = this
                }
                doodle.setColorFilter(holder.adapter.noteStyle.folderIconColor)
            }
            // Visibility is reset for every note, since a recycled card may have shown the icon
            // before.
            doodle.visibility = if (note.isFolder) View.VISIBLE else View.GONE

            // Only exactly 0, 0.5 and 1 map to start, center and end; any other value falls back
            // to start.
            val gravity =
                if (holder.adapter.noteStyle.textAlignment == 0.0f) Gravity.START else if (holder.adapter.noteStyle.textAlignment == 0.5f) Gravity.CENTER else if (holder.adapter.noteStyle.textAlignment == 1.0f) Gravity.END else Gravity.START
            val content = binding.noteContent as TextView
            content.gravity = gravity
            content.textSize = holder.adapter.noteStyle.textSize
            content.setTextColor(holder.adapter.noteStyle.textColor)
            content.maxLines = holder.adapter.noteStyle.textMaxLines

            // Builds the card text from title, text and textSpans according to textVisibilityType.
            fun Note.displayContent(): CharSequence {
                val spans = this.textSpans

                val title = this.title
                val text = this.text

                return when (holder.adapter.noteStyle.textVisibilityType) {
                    // Shows the title when it is not blank. Otherwise it shows the body, styled
                    // with its spans when there are any, and falls back to plain text if
                    // toSpannable yields null.
                    SearchMode.TITLE_OR_TEXT -> {
                        when {
                            title.isBlank() -> {
                                if (spans.isNotEmpty()) {
                                    NoteText(text, spans).toSpannable(
                                        holder.itemView.context,
                                        holder.adapter.noteStyle.textSize,
                                        null
                                    ) ?: text
                                } else {
                                    text
                                }
                            }

                            else -> {
                                title
                            }
                        }
                    }

                    SearchMode.TITLE_AND_TEXT -> {
                        val finalText = when {
                            title.isNotBlank() && text.isNotBlank() && spans.isNotEmpty() -> {
                                // The title and a newline now come before the body, so each span
                                // shifts right by the title length plus one. For example, with a
                                // 4-character title a span at 0..3 moves to 5..8.
                                val newText = "$title\n$text"
                                val titleLength = title.length
                                val newCharStyle = spans.map { span ->
                                    span.copy(
                                        start = span.start + titleLength + 1,
                                        end = span.end + titleLength + 1
                                    )
                                }
                                SpannableString(
                                    NoteText(
                                        text = newText,
                                        spans = newCharStyle
                                    ).toSpannable(holder.itemView.context, holder.adapter.noteStyle.textSize, null)
                                ).apply {
                                    // Bold and centering spans cover 0 until title.length, and
                                    // runCatching ignores any failure from setSpan.
                                    runCatching {
                                        setSpan(
                                            StyleSpan(Typeface.BOLD),
                                            0,
                                            title.length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        setSpan(
                                            CenterAlignmentSpan(2),
                                            0,
                                            title.length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                            }

                            // Without spans the joined string is plain, so only the title styling
                            // is added.
                            title.isNotBlank() && text.isNotBlank() && spans.isEmpty() -> {
                                SpannableString("$title\n$text").apply {
                                    runCatching {
                                        setSpan(
                                            StyleSpan(Typeface.BOLD),
                                            0,
                                            title.length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        setSpan(
                                            CenterAlignmentSpan(3),
                                            0,
                                            title.length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                            }

                            // When either part is blank, the title alone is shown if present,
                            // otherwise the body, both unstyled.
                            title.isNotBlank() -> {
                                title
                            }

                            else -> {
                                text
                            }
                        }
                        finalText
                    }
                }
            }

            content.text = note.displayContent()

            // Date styling and text change only while the date is shown; otherwise the view is
            // simply hidden below.
            if (holder.adapter.noteStyle.dateVisibility) {
                val details = binding.noteDate as TextView

                details.apply {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        // The date reuses the text alignment value, 0 to 1, as its horizontal
                        // bias, so it lines up with the text.
                        horizontalBias = holder.adapter.noteStyle.textAlignment
                        layoutParams = this
                    }
                    textSize = holder.adapter.noteStyle.dateSize
                    setTextColor(holder.adapter.noteStyle.dateColor)

                    // "modDate" selects the modification date, and any other dateType uses the
                    // creation date. If toDate gives null, the formatted result is null and is
                    // still assigned, which clears the text.
                    holder.adapter.noteStyle.dateType.let { dateType ->
                        when (dateType) {
                            "modDate" -> {
                                DateFormatter.toDate(note.modDate)
                            }

                            else -> {
                                DateFormatter.toDate(note.creationDate)
                            }
                        }
                    }?.let { date ->
                        DateFormatter.format(
                            date = date,
                            context = holder.itemView.context
                        )
                    }.let { textDate ->
                        text = textDate
                    }
                }
            }
            val timeVisibility = if (holder.adapter.noteStyle.dateVisibility) View.VISIBLE else View.GONE
            binding.noteDate.visibility = timeVisibility
            val pin = binding.pinIcon as ImageView
            if (note.isPinned) {
                (pin.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The pin icon is sized square from pinIconSize, in the same way as the folder
                    // icon.
                    width = sizeToPx(holder, holder.adapter.noteStyle.pinIconSize).apply { height = this }
                    pin.layoutParams = this
                }
                pin.setColorFilter(holder.adapter.noteStyle.pinIconColor)
            }
            // Reset on every bind so a recycled card never keeps a stale pin.
            pin.visibility = if (note.isPinned) View.VISIBLE else View.GONE


            holder.adapter.selection?.let { tracker ->
                val itemKey = NoteSelectionKey(id = note.id, isFolder = note.isFolder, isPinned = note.isPinned, dropShadows = hashSetOf())
                // set card activated or not based on tracker
                (binding.noteCard as CardView).isActivated = when {
                    tracker.selection.contains(itemKey) -> true
                    else -> false
                }


            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): NoteCardViewHolder {
        // Inflated without attaching to the parent, because RecyclerView attaches item views
        // itself.
        val binding = NoteCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder keeps this adapter so that binding can read noteStyle, selection and
        // selectionListener.
        return NoteCardViewHolder(this, binding)
    }
}
