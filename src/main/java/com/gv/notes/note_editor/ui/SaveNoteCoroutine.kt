/*
 * Passes the fragment's current note to showNoteText, with no other step.
 */
package com.gv.notes.note_editor.ui

class SaveNoteCoroutine(private val fragment: NoteEditorFragment) {

   suspend fun run() {
        val finalNote = fragment.currentNote
       fragment.showNoteText(finalNote)
    }
}
