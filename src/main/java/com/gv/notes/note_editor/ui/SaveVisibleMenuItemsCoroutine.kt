/*
 * Deletes the given ids from the owner's app settings; SaveNoteTextCoroutine launches it before
 * inserting a new text entry.
 */
package com.gv.notes.note_editor.ui

import com.gv.notes.settings.data.NoteEditorMenuItem

class SaveVisibleMenuItemsCoroutine(
    private val owner: NoteEditorViewModel,
    private val menuItems: List<Long>
) {

    suspend fun invoke() {
        this.owner.getAppSettings().deleteByIds(this.menuItems)
    }
}
