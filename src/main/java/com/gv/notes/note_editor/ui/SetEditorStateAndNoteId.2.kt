package com.gv.notes.note_editor.ui

/**
 * Action that sets the editor flag together with a possibly null note id.
 */
data class SetEditorStateAndNoteId(
    val isEditor: Boolean,
    val noteId: Long?
): NoteEditorAction
