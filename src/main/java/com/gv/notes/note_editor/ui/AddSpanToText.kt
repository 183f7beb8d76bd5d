/*
 * Turns an add-span action into the next editor state. Icon and task spans get a marker inserted
 * at the span's start, every existing span is re-placed around it, and the new span is appended
 * last. Alignment spans leave the text alone and are simply appended. The result is a fresh
 * NoteText one back-stack step further on; if anything throws, only the back-stack id moves.
 */
package com.gv.notes.note_editor.ui

import action.EditorAction
import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.notes.data.TextSpan
import com.gv.notes.notes.data.TextSpan.AlignmentSpan

/**
 * Reducer that inserts a "^" marker for icon and task spans, shifts existing spans past it, and
 * records a new back-stack entry.
 * This editor action carries one span and the cursor position sent with it; HandleEditorEvent
 * reduces it with the two auto-space settings.
 */
data class AddSpanToText(
    val span: TextSpan,
    val cursorPosition: Int,
    val autoAddingSpaceAfterTaskIcon: Boolean = false,
    val autoAddingSpaceAfterOtherIcons: Boolean = false,
) : EditorAction(), NoteEditorAction {
    /**
     * Builds the whole new state from the given one without changing it; the offset and space
     * choice worked out first feed both the text insertion and the span shifting.
     */
    override suspend fun reduce(state: EditorState): EditorState {
        // Taken before the try so that the success path and the failure path both return the
        // advanced id.
        val newBackStackId = state.backStackItemId + 1L

        // Number of inserted characters: the "^" marker plus an optional trailing space.
        val offset =
            when (span) {
                is TextSpan.IconSpan -> {
                    // For example, with the setting on, "^ " is inserted and offset is 2; with it
                    // off, only "^" is inserted and offset is 1.
                    if (autoAddingSpaceAfterOtherIcons) 2 else 1
                }

                is TextSpan.TaskSpan -> {
                    if (autoAddingSpaceAfterTaskIcon) 2 else 1
                }

                else -> 0
            }

        // Must match the offset choice above, or the inserted text and the span shift would differ
        // in length.
        val autoAddingSpaceAfter =
            when (span) {
                is TextSpan.IconSpan -> {
                    autoAddingSpaceAfterOtherIcons
                }

                is TextSpan.TaskSpan -> {
                    autoAddingSpaceAfterTaskIcon
                }

                else -> false
            }

        val noteText = state.noteText

        return try {
            val text =
                StringBuilder(
                    state.noteText.text
                )
            val newShiftedSpans = mutableListOf<TextSpan>()
            // The cursor ends at cursorPosition plus offset for icon and task spans, and stays at
            // cursorPosition for alignment spans.
            var lastTextPosition = cursorPosition

            when (span) {
                is TextSpan.IconSpan -> {
                    // The marker goes at the new span's start, which need not equal
                    // cursorPosition.
                    val position = span.start

                    state.noteText.spans.forEach { textSpan ->
                        var shiftedSpan: TextSpan = textSpan
                        // Spans ending after the insert point have their end moved right by offset,
                        // and their start too when it is at or past the insert point. With an insert
                        // at 3 and offset 2, a span 4..8 becomes 6..10.
                        if (position < textSpan.end) {
                            shiftedSpan =
                                textSpan.copySpan(
                                    end = textSpan.end + offset,
                                    start = if (position <= textSpan.start) textSpan.start + offset else textSpan.start
                                )
                        } else if (position == textSpan.end &&
                            (textSpan is TextSpan.IconSpan ||
                                textSpan is TextSpan.TaskSpan)
                        ) {
                            // An icon or task span ending exactly at the insert point moves wholly
                            // right: with the insert at 5 and offset 1, a span 4..5 becomes 5..6.
                            shiftedSpan =
                                textSpan.copySpan(end = textSpan.end + offset, start = textSpan.start + offset)
                        } else if (textSpan is AlignmentSpan) {
                            if (position in textSpan.end..textSpan.start) {
                                shiftedSpan =
                                    textSpan.copySpan(end = textSpan.end, start = textSpan.start + offset)
                            }
                        }
                        // Every old span is kept, shifted or not, in its original order.
                        newShiftedSpans.add(shiftedSpan)
                    }

                    // The loop above reads only the old positions, so inserting the text after it
                    // gives the same bounds as inserting it before.
                    text.insert(position, if (autoAddingSpaceAfter) "^ " else "^")
                    newShiftedSpans.add(span)

                    lastTextPosition += offset
                }

                is TextSpan.TaskSpan -> {
                    // Same shifting rules as the icon branch, with the task setting chosen for the
                    // offset.
                    val position = span.start

                    state.noteText.spans.forEach { textSpan ->
                        var shiftedSpan: TextSpan = textSpan
                        if (position < textSpan.end) {
                            shiftedSpan =
                                textSpan.copySpan(
                                    end = textSpan.end + offset,
                                    start = if (position <= textSpan.start) textSpan.start + offset else textSpan.start
                                )
                        } else if (position == textSpan.end &&
                            (textSpan is TextSpan.IconSpan ||
                                textSpan is TextSpan.TaskSpan)
                        ) {
                            shiftedSpan =
                                textSpan.copySpan(end = textSpan.end + offset, start = textSpan.start + offset)
                        } else if (textSpan is AlignmentSpan) {
                            if (position in textSpan.end..textSpan.start) {
                                shiftedSpan =
                                    textSpan.copySpan(start = textSpan.start + offset)
                            }
                        }
                        newShiftedSpans.add(shiftedSpan)
                    }

                    text.insert(position, if (autoAddingSpaceAfter) "^ " else "^")
                    newShiftedSpans.add(span)

                    lastTextPosition += offset
                }

                is AlignmentSpan -> {
                    // No text is inserted here, so existing spans are copied with unchanged
                    // bounds.
                    newShiftedSpans.addAll(
                        state.noteText.spans.map { textSpan ->
                            textSpan.copySpan()
                        }
                    )
                    newShiftedSpans.add(span)
                }
            }

            // The cursor, the new id and the next back-stack index after the current one go into
            // the rebuilt NoteText.
            state.copy(
                backStackItemId = newBackStackId,
                noteText =
                    NoteText.create(
                        text.toString(),
                        newShiftedSpans,
                        lastTextPosition,
                        newBackStackId,
                        noteText.backStackIndex + 1
                    )
            )
        } catch (t: Throwable) {
            // For example, a span start past the text length makes StringBuilder.insert throw, and
            // the note text then stays unchanged.
            state.copy(backStackItemId = newBackStackId)
        }
    }
}

// The span with new bounds, under the name the reducers use for TextSpan.copy.
internal fun TextSpan.copySpan(start: Int = this.start, end: Int = this.end): TextSpan = copy(start, end)
