/*
 * Passes a note's id, title, text and spans to the repository's updateNote and returns its result.
 */
package com.gv.notes.note_editor.ui

internal suspend fun SaveNoteAction(viewModel: NoteEditorViewModel, noteId: Long, title: String, text: String, labels: List<com.gv.notes.notes.data.TextSpan>) = viewModel.getNoteRepository().updateNote(noteId, title, text, labels)
