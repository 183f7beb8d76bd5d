/*
 * Editor action carrying an ExistingSession for the reducer to load.
 */
package com.gv.notes.note_editor.ui

import app.editor.coroutines.ExistingSession

data class LoadSession(val existingSession: ExistingSession) : NoteEditorAction
