/*
 * Default appearance settings for one note item in a list, with colors, text and date sizes, icon
 * sizes and margins in one immutable value that callers can adjust with copy().
 */
package com.gv.notes.notes.data

import notes.model.SearchMode

/**
 * The color hex literals exceed Int range, so toInt() keeps the low 32 bits; 0xFF000000 becomes a
 * negative Int. Margins are four comma-separated numbers stored as text.
 */
data class NotesSpecificStyle(
    val backgroundColor: Int = 0xFFEDEDED.toInt(),
    val selModeBackgroundColor: Int = 0xFFC6C4C4.toInt(),
    val textColor: Int = 0xFF000000.toInt(),
    val dateColor: Int = 0xFF706C6C.toInt(),
    val folderIconColor: Int = 0xFFFFD700.toInt(),
    val pinIconColor: Int = 0xFF000000.toInt(),

    val textVisibilityType: SearchMode = SearchMode.TITLE_OR_TEXT,

    val textAlignment: Float = 0f,
    val textSize: Float = 14f,
    val textMaxLines: Int = 5,
    val dateSize: Float = 12f,
    val dateType: String = "modDate",
    val dateVisibility: Boolean = true,
    val folderIconSize: Int = 32,
    val pinIconSize: Int = 20,
    val externalMargins: String = "4.5,0,4.5,9.5",
    val internalMargins: String = "15,15,15,15"
)
