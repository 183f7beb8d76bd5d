/*
 * Stores the current title as a TITLE back-stack row built from the given editor state. Saving the
 * menu order runs alongside it in a child coroutine.
 */
package com.gv.notes.note_editor.ui

import app.notes.dao.BlockType
import app.notes.dao.NoteEditorBackStackItem
import com.gv.notes.settings.data.NoteEditorMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * update title
 * */
class UpdateNoteStateCoroutine(
    private val uiState: EditorState,
    private val viewModel: NoteEditorViewModel,
    private val items: List<Long>
) : jobs.KeyedTask {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The launch is not joined, so the title insert starts at once. The child still belongs to
        // the caller's scope.
        scope.launch {
            SaveMenuOrderCoroutine(viewModel, items).invoke()
        }
        // update title
        val currentNote = uiState.noteTitle
        // The title row always gets an empty span list, and its id and index come from the title's
        // back-stack fields.
        viewModel.getAppSettings().insert(
            NoteEditorBackStackItem(
                id = currentNote.backStackId,
                sessionId = uiState.sessionId,
                noteId = uiState.noteId,
                type = BlockType.TITLE,
                index = currentNote.backStackIndex,
                text = currentNote.text,
                spans = emptyList(),
                folderId = uiState.folderId,
                isNoteHidden = uiState.isNoteHidden,
                cursorPosition = currentNote.cursorPosition
            )
        )

    }

}
