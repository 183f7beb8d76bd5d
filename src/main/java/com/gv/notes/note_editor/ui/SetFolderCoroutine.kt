package com.gv.notes.note_editor.ui

import androidx.lifecycle.viewModelScope
import app.notes.dao.BlockType
import kotlinx.coroutines.launch

internal fun NoteEditorViewModel.setFolder(folderId: Int) {
    viewModelScope.launch {
        val item = getAppSettings().findItem(
            (uiStateFlow.value).sessionId,
            BlockType.TEXT,
            0L
        ) ?: return@launch
        // Stores this session's first TEXT item again with the folder set.
        getAppSettings().insert(item.copy(folderId = folderId.toLong()))
    }
}
