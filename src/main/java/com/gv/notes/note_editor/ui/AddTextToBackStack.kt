package com.gv.notes.note_editor.ui

import com.gv.notes.notes.data.TextSpan

/**
 * Both positions and cursorPosition may be null.
 */
data class AddTextToBackStack(val text: String, val spans: List<TextSpan>, val positions: Pair<Pair<Int, Int>, Int>?, val cursorPosition: Int?) : NoteEditorAction
