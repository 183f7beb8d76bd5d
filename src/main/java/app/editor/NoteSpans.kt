/*
 * Turns a note's text and span list into an Android Spannable, laying icon drawables, task
 * checkboxes with click handlers and paragraph alignment over each span's range. Small editor
 * helpers follow: finding the line bounds around a position, hiding the soft keyboard and moving
 * the cursor. buildSpannable and setCursor catch their own exceptions, so callers get null or an
 * unchanged cursor instead.
 */
@file:JvmName("NoteSpans")

package app.editor

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import logging.Logger2
import dimens.DpsToPxs as dpToPx
import com.gv.notes.R
import com.gv.notes.note_editor.data.NoteText
import notes.model.ReminderIcon
import com.gv.notes.notes.data.TextSpan
import notes.model.IconDrawable

/**
 * Any failure outside the per-span guard is logged and makes the whole result null.
 */
fun NoteText.buildSpannable(context: Context, size: Float, listener: ((Int, Int) -> Any?)?): Spannable? = kotlin.runCatching {
    SpannableString(text).also { spannable ->
        val iconSize = context.dpToPx(size.toInt())
        // Right maps to ALIGN_OPPOSITE, which follows text direction; every span is exclusive at
        // both ends, so text typed at its edges stays outside it.
        spans.forEach { span ->
            val (drawable, span_type) = when (span) {
                is TextSpan.IconSpan -> IconDrawable(context, when (span.icon) {
                    // This when has no else, so every ReminderIcon value must be mapped here.
                    ReminderIcon.FILLED_POINT -> R.drawable.round_circle_24
                    ReminderIcon.OUTLINED_POINT -> R.drawable.circle_24
                    ReminderIcon.BOLT -> R.drawable.bolt_24
                    ReminderIcon.STAR -> R.drawable.star_24
                    ReminderIcon.CLOCK -> R.drawable.schedule_24
                    ReminderIcon.CALL -> R.drawable.call_24
                    ReminderIcon.TELEGRAM -> R.drawable.telegram_24
                    ReminderIcon.WHATSAPP -> R.drawable.whatsapp_24
                    ReminderIcon.EMAIL -> R.drawable.email_24
                }, 0).apply {
                    sizePx = iconSize
                } to Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                is TextSpan.TaskSpan -> IconDrawable(
                    context,
                    if (span.checked) R.drawable.square_check else
                        R.drawable.square,
                    0
                ).apply {
                    sizePx = iconSize
                } to Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                is TextSpan.AlignmentSpan.Left -> AlignmentSpan.Standard(
                    Layout.Alignment.ALIGN_NORMAL
                ) to Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                is TextSpan.AlignmentSpan.Center -> AlignmentSpan.Standard(
                    Layout.Alignment.ALIGN_CENTER
                ) to Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                is TextSpan.AlignmentSpan.Right -> AlignmentSpan.Standard(
                    Layout.Alignment.ALIGN_OPPOSITE
                ) to Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            }
            // Each span has its own guard, so one with an out-of-range start or end is skipped and
            // the rest still apply.
            spannable.runCatching {
                setSpan(
                    drawable,
                    span.start,
                    span.end,
                    span_type
                )
                // A task gets both its checkbox drawable and a click span over start..end, which
                // passes that range to the listener.
                if (span is TextSpan.TaskSpan) {
                    setSpan(
                        TaskClickSpan(listener, span),
                        span.start,
                        span.end,
                        span_type
                    )
                }
            }
        }
    }
}.getOrElse {
    Logger2.d("errorForBugReport")
    null
}


// Returns the start and end indices of the line around pos, or 0 to 0 on failure.
fun String.findLineBounds(pos: Int): Pair<Int, Int> = kotlin.runCatching {
    val length = length
    // True only for 1 <= pos <= lastIndex; pos 0 takes the second branch, and a pos off the
    // string, or an empty string, takes the third.
    val includeCharAtPos = this.getOrNull(pos) != null &&
        this.getOrNull(pos - 1) != null
    if (includeCharAtPos) {
        var start = pos - 1
        var end = pos - 1
        // Start stops just after the nearest newline before pos, or at 0; "ab\ncd" with pos 4
        // gives 3.
        for (c in substring(0, pos).reversed()) {
            if (c == '\n') {
                start++
                break
            } else if (start == 0) {
                start = 0
                break
            }
            start--
        }
        // End lands on the newline itself or on the last index: "ab\ncd" with pos 1 gives 0 to 2.
        for (c in substring(pos)) {
            end++
            if (c == '\n') {
                break
            } else if (end == length - 1) {
                end = length - 1
                break
            }
        }
        start to end
    } else if (this.getOrNull(pos) != null) {
        val endOfLastLine = lastIndex
        var end = 0
        // Here end stops before the newline: "ab\ncd" gives 0 to 1.
        for (c in this) {
            if (c == '\n') {
                end--
                break
            } else if (end == endOfLastLine) {
                break
            }
            end++
        }
        0 to end
    } else {
        var start = -1
        var index = pos - 1
        // Index counts down from pos-1 while chars come from the string's end, so they line up
        // only when pos equals length; "ab\ncd" with pos 5 gives 3 to 5, and an empty string gives
        // -1 to pos.
        for (c in reversed()) {
            if (c == '\n') {
                start = index + 1
                break
            } else if (index == 0) {
                start = 0
                break
            }
            index--
        }
        start to pos
    }
}.getOrElse {
    0 to 0
}

// The same, called with the position first.
fun findLineBounds(pos: Int, text: String): Pair<Int, Int> = text.findLineBounds(pos)

/**
 * Does nothing if the service is not an InputMethodManager.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

val punctuationSymbols = hashSetOf("(", ")", "-", "+")

fun EditText.setCursor(position: Int) {
    kotlin.runCatching {
        // Out-of-range positions throw; the error is logged and the cursor stays put.
        setSelection(position)
    }.onFailure {
        Logger2.d("errorForBugReport")
    }
}
