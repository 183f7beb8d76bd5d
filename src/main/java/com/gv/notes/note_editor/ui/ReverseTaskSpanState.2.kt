package com.gv.notes.note_editor.ui

/**
 * Action holding a text, a start/end range and an optional cursor position.
 */
data class ReverseTaskSpanState(
    val text: String,
    val startPos: Int,
    val endPos: Int,
    val currentCursorPosition: Int?
) : NoteEditorAction
