/*
 * Deletes the entries with the given ids from the owner's app settings store in a single call.
 */
package com.gv.notes.note_editor.ui

import com.gv.notes.settings.data.NoteEditorMenuItem

class SaveMenuOrderCoroutine(
    private val owner: NoteEditorViewModel,
    private val menuItems: List<Long>
) {

    suspend fun invoke() {
        this.owner.getAppSettings().deleteByIds(this.menuItems)
    }
}
