package com.gv.notes.note_editor.ui

/**
 * Sent after a save: whether the note is stored, and its id (null once an emptied note was
 * removed).
 */
data class NoteSaveResult(val isSaved: Boolean, val noteId: Long?) : NoteEditorAction
