package com.gv.notes.note_editor.ui

import com.gv.notes.settings.data.NoteEditorMenuItem
import kotlinx.coroutines.flow.FlowCollector

class MenuItemFilterCollector(
    private val downstream: FlowCollector<NoteEditorMenuItem>,
    private val viewModel: NoteEditorViewModel,
    private val mode: Int,
) : FlowCollector<NoteEditorMenuItem> {
    /**
     * Mode 0 drops hidden items. Any other mode passes every item on, replacing only its icon
     * where an override exists.
     */
    override suspend fun emit(value: NoteEditorMenuItem) {
        if (mode == 0) {
            // Pass on only the items that are not hidden
            if (!viewModel.hiddenItemIds.value.contains(value.id)) {
                downstream.emit(value)
            }
            return
        }
        // Apply the stored override for this item, if there is one
        val iconIdToEnable = viewModel.iconOverrides.value[value.id]
        val enabledItem = if (iconIdToEnable != null) {
            value.copy(showAsAction = iconIdToEnable)
        } else {
            value
        }
        downstream.emit(enabledItem)
    }
}
