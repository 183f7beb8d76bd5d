/*
 * Inserts a span at the editor's cursor, chosen by mode. Modes 0, 3 and any other value submit
 * right, left or center alignment for the cursor's line through alignmentRequests. Mode 1 adds a
 * task span and mode 2 an icon span, both through sendAction. Line bounds come from the view
 * model's noteText, not from the editor widget's text.
 */
package com.gv.notes.note_editor.ui

import android.view.View
import com.gv.notes.notes.data.TextSpan
import com.gv.notes.databinding.FragmentNoteEditorBinding as NoteEditorBinding
import notes.model.ReminderIcon
import app.editor.findLineBounds

class ToolbarSpanClickListener(
    private val binding: NoteEditorBinding,
    private val fragment: NoteEditorFragment,
    private val mode: Int,  // selects which action to execute
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The alignment branches pass this cursor to findLineBounds unchanged, even when it is -1.
        val internalCursor = binding.editor.selectionStart
        when (mode) {
            3 -> { // AlignmentSpan.Left
                val (start, end) = findLineBounds(
                    internalCursor,
                    fragment.viewModel.uiStateFlow.value.noteText.text
                )
                // If findLineBounds reports -1 for either bound, nothing is submitted.
                if (start == -1 || end == -1) return
                fragment.viewModel.alignmentRequests.submit(
                    AddSpanToText(
                        span = TextSpan.AlignmentSpan.Left(start, end),
                        cursorPosition = internalCursor
                    )
                )
            }
            2 -> { // IconSpan with selected toolbar icon
                // Uses the same type strings as the icon picker; an unknown or unmatched value
                // falls back to FILLED_POINT.
                val selectedIconType = when (fragment.viewModel.selectedToolbarIcon) {
                    "filledPoint" -> ReminderIcon.FILLED_POINT
                    "outlinedPoint" -> ReminderIcon.OUTLINED_POINT
                    "bolt" -> ReminderIcon.BOLT
                    "star" -> ReminderIcon.STAR
                    "clock" -> ReminderIcon.CLOCK
                    "call" -> ReminderIcon.CALL
                    "telegram" -> ReminderIcon.TELEGRAM
                    "whatsapp" -> ReminderIcon.WHATSAPP
                    "email" -> ReminderIcon.EMAIL
                    else -> ReminderIcon.FILLED_POINT
                }
                // A cursor of -1 is treated as 0. The span always covers one character: cursor 5
                // gives an icon span from 5 to 6.
                val cursor = if (internalCursor != -1) internalCursor else 0
                fragment.viewModel.sendAction(
                    AddSpanToText(
                        span = TextSpan.IconSpan(cursor, cursor + 1, selectedIconType),
                        cursorPosition = cursor
                    )
                )
            }
            1 -> { // TaskSpan
                // Reads selectionStart again instead of internalCursor, with the same -1 to 0
                // rule, so cursor 0 gives a task span from 0 to 1, created unchecked.
                val cursor = if (binding.editor.selectionStart != -1) {
                    binding.editor.selectionStart
                } else {
                    0
                }
                // Task and icon spans go through sendAction, while alignment goes through
                // alignmentRequests, so the two reach the view model by different paths.
                fragment.viewModel.sendAction(
                    AddSpanToText(
                        span = TextSpan.TaskSpan(cursor, cursor + 1, false),
                        cursorPosition = cursor
                    )
                )
            }
            // Mode numbers do not follow the order of the cases: 0 is right alignment and 3 is
            // left.
            0 -> { // AlignmentSpan.Right
                val (start, end) = findLineBounds(
                    internalCursor,
                    fragment.viewModel.uiStateFlow.value.noteText.text
                )
                if (start == -1 || end == -1) return
                fragment.viewModel.alignmentRequests.submit(
                    AddSpanToText(
                        span = TextSpan.AlignmentSpan.Right(start, end),
                        cursorPosition = internalCursor
                    )
                )
            }
            else -> { // AlignmentSpan.Center
                // Any mode outside 0 to 3 ends up here and centers the line.
                val (start, end) = findLineBounds(
                    internalCursor,
                    fragment.viewModel.uiStateFlow.value.noteText.text
                )
                if (start == -1 || end == -1) return
                fragment.viewModel.alignmentRequests.submit(
                    AddSpanToText(
                        span = TextSpan.AlignmentSpan.Center(start, end),
                        cursorPosition = internalCursor
                    )
                )
            }
        }
    }
}
