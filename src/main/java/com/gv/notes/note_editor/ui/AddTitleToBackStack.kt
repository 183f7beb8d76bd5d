/*
 * Editor action holding title text and an optional cursor position.
 */
package com.gv.notes.note_editor.ui

data class AddTitleToBackStack(val text: String, val cursorPosition: Int?) : NoteEditorAction
