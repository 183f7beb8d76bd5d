package com.gv.notes.note_editor.ui

import app.editor.coroutines.ExistingSession
import app.editor.coroutines.NoteTitle
import kotlinx.coroutines.Deferred

/**
 * This function returns title
 * */

class LoadNoteSession(
    private val sessionId: Int?,
    private val existingSession: Deferred<ExistingSession?>,
    private val noteId: Deferred<Long>,
    private val text: String?,
    private val currentNoteId: Long?,
    private val editorRepository: FetchInitialState,
) {
    /**
     * Sources are tried in order: saved session, shared text, existing note, then empty. Each
     * fallback uses a backStackId one below the awaited noteId, so 10 gives 9.
     */
    suspend operator fun invoke(): NoteTitle {
        return if (sessionId != null) {
            // Waits here only when a sessionId exists. A null session or a missing title item
            // falls back to a fresh title.
            val session = existingSession.await()
            val item = session?.titleBackStackItem
            if (item != null) {
                NoteTitle(
                    text = item.text,
                    cursorPosition = item.cursorPosition,
                    backStackId = item.id,
                    backStackIndex = item.index
                )
            } else {
                // if session is not found even if session id exists, means it does not exist
                NoteTitle(backStackId = noteId.await() - 1)
            }
        } else if (text != null) {
            // if text from other app is provided
            NoteTitle(text = text, backStackId = noteId.await() - 1)
        } else if (currentNoteId != null) {
            // if current note is provided
            val item = editorRepository.notesRepository.getNoteById(currentNoteId)
            // A missing note or a null title gives an empty title instead of failing.
            NoteTitle(text = item?.title ?: "", backStackId = noteId.await() - 1)
        } else NoteTitle(backStackId = noteId.await() - 1)
    }
}
