/*
 * Works out the starting body text for the editor from several sources in turn. For a known note
 * it reuses the text back-stack item of the awaited session; otherwise it uses the passed-in text,
 * then a note fetched by timestamp, and finally empty text. Every path that does not reuse a
 * stored item takes its back-stack id from textDeferred.
 */
package com.gv.notes.note_editor.ui

import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.notes.data.TextSpan
import app.notes.dao.NoteEditorBackStackItem
import app.editor.coroutines.ExistingSession
import kotlinx.coroutines.Deferred

class LoadNoteTextCoroutine(
    private val noteId: Int?,
    private val titleDeferred: Deferred<ExistingSession?>,
    private val textDeferred: Deferred<Long>,
    private val text: String?,
    private val timestamp: Long?,
    private val owner: FetchInitialState
) {

    suspend fun invoke(): NoteText {
        // When noteId is set, text and timestamp are ignored, even if the session has no text
        // item.
        if (this.noteId != null) {
            val existingTextBackStackItem: NoteEditorBackStackItem? =
                this.titleDeferred.await()?.textBackStackItem
            return if (existingTextBackStackItem != null) {
                NoteText(
                    existingTextBackStackItem.text,
                    existingTextBackStackItem.spans.filterIsInstance<TextSpan>(),
                    existingTextBackStackItem.cursorPosition,
                    existingTextBackStackItem.id,
                    existingTextBackStackItem.index
                )
            } else {
                NoteText(backStackId = this.textDeferred.await())
            }
        }
        return if (this.text != null) {
            NoteText(text = this.text, backStackId = this.textDeferred.await())
        } else {
            // A null timestamp and a lookup that finds no note both fall through to the empty
            // NoteText.
            this.timestamp?.let { timestamp ->
                this.owner.notesRepository.getNoteById(timestamp)?.let { dummyNote ->
                    NoteText(
                        text = dummyNote.text,
                        spans = dummyNote.textSpans,
                        backStackId = this.textDeferred.await()
                    )
                }
            } ?: NoteText(backStackId = this.textDeferred.await())
        }
    }
}
