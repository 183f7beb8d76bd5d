package com.gv.notes.note_editor.ui

import androidx.lifecycle.viewModelScope
import app.notes.dao.BlockType
import kotlinx.coroutines.launch

internal fun NoteEditorViewModel.setFolder(folderId: Int) {
    viewModelScope.launch {
        val item = appSettings.findItem(
            (uiStateFlow.value).sessionId,
            BlockType.TEXT,
            0L
        ) ?: return@launch
        // Copies this session's TEXT item with its id cleared and folderId as its sessionId.
        appSettings.insert(item.copy(id = null, sessionId = folderId))
    }
}
