/*
 * Serializable record of a note or folder, told apart by isFolder, with text spans, dates and
 * pinned, hidden and removed flags.
 */
package com.gv.notes.notes.data.database

import app.time.DateFormatter
import com.gv.notes.notes.data.TextSpan
import kotlinx.serialization.Serializable

/**
 * Each date default is computed when the object is built and falls back to an empty string if
 * DateFormatter returns null.
 */
@Serializable
data class Note(
    val id: Long = 0,
    val title: String = "",
    val text: String = "",
    val textSpans: List<TextSpan> = emptyList(),
    val creationDate: String = DateFormatter.format("yyyy/MM/dd HH:mm:ss") ?: "",
    val modDate: String = DateFormatter.format("yyyy/MM/dd HH:mm:ss") ?: "",
    val isHidden: Boolean = false,
    val isPinned: Boolean = false,

    val isFolder: Boolean = false,
    val folderId: Long? = null,
    val isRemoved: Boolean = false
)
