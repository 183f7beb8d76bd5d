/*
 * Saves the editor's current body text as a new TEXT back-stack entry, built from the editor state
 * and inserted through the owner's app settings. Next to this, a child coroutine deletes the given
 * menu item ids. When the new entry has index 1, the folder id taken from the nested indexPair is
 * applied to the owner.
 */
package com.gv.notes.note_editor.ui

import com.gv.notes.settings.data.NoteEditorMenuItem
import app.notes.dao.BlockType
import app.notes.dao.NoteEditorBackStackItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveNoteTextCoroutine(
    private val editorState: EditorState,
    private val owner: NoteEditorViewModel,
    private val indexPair: Pair<Pair<*, Number>?, *>?,
    private val menuItems: List<Long>
) : jobs.KeyedTask {

    override suspend fun invoke(scope: CoroutineScope) {
        // This runs alongside the insert below and is not awaited here.
        scope.launch { SaveVisibleMenuItemsCoroutine(owner, menuItems).invoke() }
        val newItem: NoteEditorBackStackItem = NoteEditorBackStackItem(
            this.editorState.noteText.backStackId,
            this.editorState.sessionId,
            this.editorState.noteId,
            BlockType.TEXT,
            this.editorState.noteText.backStackIndex,
            this.editorState.noteText.text,
            this.editorState.noteText.spans,
            this.editorState.folderId,
            this.editorState.isNoteHidden,
            this.editorState.noteText.cursorPosition
        )
        this.owner.getAppSettings().insert(newItem)
        // Only index 1 updates the folder; for example, an indexPair of ((x, 4.7), y) sets folder
        // 4, and a null outer or inner pair leaves the folder unchanged.
        if (newItem.index == 1L) {
            val folderPair: Pair<*, Number>? = this.indexPair?.first
            if (folderPair != null) {
                val folderId: Int = folderPair.second.toInt()
                owner.setFolder(folderId)
            }
        }
    }
}
