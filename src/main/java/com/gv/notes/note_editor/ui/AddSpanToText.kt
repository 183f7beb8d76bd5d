package com.gv.notes.note_editor.ui

import com.gv.notes.notes.data.TextSpan

/**
 * This editor action carries one span and the cursor position sent with it.
 */
data class AddSpanToText(val span: TextSpan,val cursorPosition: Int) : NoteEditorAction
