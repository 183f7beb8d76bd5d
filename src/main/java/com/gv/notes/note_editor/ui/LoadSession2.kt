/*
 * Turns a stored ExistingSession into editor state, switching to editor mode and restoring the
 * title and text from the session's back stack items.
 */
package com.gv.notes.note_editor.ui

import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.notes.data.TextSpan
import app.editor.coroutines.ExistingSession
import app.editor.coroutines.NoteTitle
import action.EditorAction

internal data class LoadSession2(
    val session: ExistingSession
) : EditorAction() {
    /**
     * Only sessionId, isEditor, noteId, noteTitle, noteText, folderId and isNoteHidden are
     * replaced, and every other field keeps its incoming value; spans that are not TextSpan are
     * dropped.
     */
    override suspend fun reduce(state: EditorState): EditorState {
        // noteId, folderId and isNoteHidden prefer the text item and fall back to the title item; a
        // missing item gives a default NoteTitle or NoteText, and isNoteHidden defaults to false.
        return state.copy(
            sessionId = session.sessionId,
            isEditor = true,
            noteId = session.textBackStackItem?.noteId ?: session.titleBackStackItem?.noteId,
            noteTitle = session.titleBackStackItem?.let { titleBackStackItem ->
                NoteTitle(
                    text = titleBackStackItem.text,
                    cursorPosition = titleBackStackItem.cursorPosition,
                    backStackIndex = titleBackStackItem.index,
                )
            } ?: NoteTitle(),
            noteText = session.textBackStackItem?.let { txt ->
                NoteText(
                    text = txt.text,
                    spans = txt.spans.filterIsInstance<TextSpan>(),
                    cursorPosition = txt.cursorPosition,
                    backStackIndex = txt.index,
                )
            } ?: NoteText(),
            folderId = session.textBackStackItem?.folderId ?: session.titleBackStackItem?.folderId,
            isNoteHidden = session.textBackStackItem?.isNoteHidden ?: session.titleBackStackItem?.isNoteHidden ?: false,
        )
    }

    /**
     * toString reports the name LoadSession together with the session.
     */
    override fun toString(): String = "LoadSession(session=$session)"
}
