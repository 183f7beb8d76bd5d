package com.gv.notes.note_editor.ui

import com.gv.notes.notes.data.TextSpan

/**
 * Both positions and cursorPosition may be null, and the types in positions are not checked.
 */
data class AddTextToBackStack(val text: String, val spans: List<TextSpan>, val positions: Pair<*, *>?, val cursorPosition: Int?) : NoteEditorAction
