/*
 * Reduces an edit of the note body into a new EditorState. When positions is given, spans around
 * the edited range are shifted or dropped; otherwise the given spans are used as they are. The
 * note text is then rebuilt with the next back stack id and index, and the pending text items to
 * delete are cleared.
 */
package com.gv.notes.note_editor.ui

import action.EditorAction
import androidx.lifecycle.SavedStateHandle
import com.gv.notes.notes.data.TextSpan
import com.gv.notes.notes.data.TextSpan.AlignmentSpan

data class UpdateNoteText(val savedStateHandle: SavedStateHandle, val text: String,
                          val spans: MutableList<TextSpan>, val positions: Pair<Pair<Int, Int>, Int>?,
                          val cursorPosition: Int?) : EditorAction() {
    override suspend fun reduce(state: EditorState): EditorState {
        val backStackId = state.backStackItemId + 1L
        var newSpans = spans
        if(positions != null) {
            try {
                if(newSpans.isNotEmpty()) {
                    val startPos = positions.first.first
                    val endPos = positions.first.second
                    // addedChars is the new end minus the old end. For start 5, old end 8 and new
                    // end 10 it is 2, and it is negative when text shrinks.
                    val addedChars = positions.second - endPos
                    val lastIndex = newSpans.lastIndex
                    val newSpansList = newSpans.toMutableList()
                    // Walking the spans backwards lets lastIndex - i address the same span in the
                    // copy even after later spans have been removed.
                    newSpans.reversed().forEachIndexed { i, it ->
                        when(it) {
                            is TextSpan.TaskSpan, is TextSpan.IconSpan -> {
                                // A task or icon span starting before the old end is removed when
                                // it starts exactly at the edit start, or when it starts between
                                // the new end and the old end, inside text that was deleted.
                                if(endPos > it.start) {
                                    if(startPos == it.start) {
                                        newSpansList.remove(it)
                                    } else {
                                        if(positions.second <= it.start && it.start < endPos) {
                                            newSpansList.remove(it)
                                        }
                                    }
                                } else {
                                    // Spans starting at or after the old end move by addedChars.
                                    // With addedChars 2, a span from 12 to 13 becomes 14 to 15.
                                    if(addedChars != 0) {
                                        val newIndex = lastIndex - i
                                        val newSpan = newSpansList[newIndex]
                                        newSpan.end += addedChars
                                        newSpan.start += addedChars
                                    }
                                }
                            }
                            is AlignmentSpan -> {
                                // An alignment span containing the old end only has its end moved,
                                // while spans lying wholly after the old end shift both bounds.
                                if(endPos >= it.start) {
                                    if(endPos <= it.end && it.start <= endPos && addedChars != 0) {
                                        val newIndex = lastIndex - i
                                        val newSpan = newSpansList[newIndex]
                                        newSpan.end += addedChars
                                    }
                                } else {
                                    if(addedChars != 0) {
                                        val newIndex = lastIndex - i
                                        val newSpan = newSpansList[newIndex]
                                        newSpan.end += addedChars
                                        newSpan.start += addedChars
                                    }
                                }
                            }
                        }
                    }
                    newSpans = newSpansList
                }
            } catch(e: Throwable) {
                // keep the given spans when they cannot be adjusted
            }
        }
        val newNoteText = state.noteText.create(text, newSpans, cursorPosition, backStackId,
            state.noteText.backStackIndex + 1)
        // The new index is also written to the saved state handle under textBackStackIndex.
        savedStateHandle["textBackStackIndex"] = newNoteText.backStackIndex
        return state.copy(noteText = newNoteText, backStackItemId = backStackId,
            textBackStackItemsToDelete = emptyList())
    }
}
