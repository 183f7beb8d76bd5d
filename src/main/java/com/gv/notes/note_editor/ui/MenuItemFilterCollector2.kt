/*
 * Sorts the owner's current search results with a comparator built for the given menu item and
 * emits the sorted list into backStackState.
 */
package com.gv.notes.note_editor.ui

import com.gv.notes.settings.data.NoteEditorMenuItem

class MenuItemFilterCollector2(
    private val owner: NoteEditorViewModel
) {

    suspend fun invoke(item: NoteEditorMenuItem) {
        this.owner.backStackState.emit(
            this.owner.searchResults.value.sortedWith(MenuItemOrderComparator(owner, item))
        )
    }
}
