/*
 * An editor action that flips the checked flag of the task span whose bounds exactly match
 * startPos and endPos. It then stamps the note text with the next back stack id and the given
 * cursor position.
 */
package com.gv.notes.note_editor.ui

import action.EditorAction
import com.gv.notes.notes.data.TextSpan

data class ReverseTaskSpanState(val text: String, val startPos: Int, val endPos: Int,
                                val currentCursorPosition: Int?) : EditorAction(), NoteEditorAction {
    override suspend fun reduce(state: EditorState): EditorState {
        val backStackId = state.backStackItemId + 1L
        var newSpans = state.noteText.spans.toMutableList()
        // a missing task span leaves the spans unchanged
        runCatching {
            // With no match, indexOfFirst returns -1, the list access throws, and runCatching
            // swallows the error.
            val index = newSpans.indexOfFirst {
                it is TextSpan.TaskSpan && it.start == startPos && it.end == endPos
            }
            val it = newSpans[index] as TextSpan.TaskSpan
            newSpans[index] = TextSpan.TaskSpan(startPos, endPos, !it.checked)
        }
        val newNoteText = state.noteText.copy(spans = newSpans, cursorPosition = currentCursorPosition,
            backStackId = backStackId)
        return state.copy(noteText = newNoteText, backStackItemId = backStackId)
    }
}
