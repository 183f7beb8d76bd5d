/*
 * Holds a serializable notes-list style in which every color has a light and a dark value, while
 * text, date, icon and margin settings have one value each. toDarkStyle and toLightStyle flatten
 * it into a NotesSpecificStyle for one theme: they pick one value from each Color pair and copy
 * every other field unchanged. When kotlinx.serialization decodes data that lacks a field, it
 * falls back to the constructor default.
 */
package com.gv.notes.notes.data

import kotlinx.serialization.Serializable
import notes.model.SearchMode

/**
 * Color literals are written as Long ARGB values and narrowed with toInt(), which keeps the low 32
 * bits. For example, 0xFFEDEDED becomes -1118739, because any opaque color is above Int.MAX_VALUE.
 * Both margin settings are stored as a single comma-separated string of four numbers.
 */
@Serializable
data class NotesStyle(
    // COLORS
    val backgroundColor: Color = Color(0xFFEDEDED.toInt(), 0xFF222121.toInt()),
    val selModeBackgroundColor: Color = Color(0xFFC6C4C4.toInt(), 0xFF656464.toInt()),
    val textColor: Color = Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()),
    val dateColor: Color = Color(0xFF706C6C.toInt(), 0xFFB6B2B2.toInt()),
    val folderIconColor: Color = Color(0xFFFFD700.toInt(), 0xFFFFD700.toInt()),
    val pinIconColor: Color = Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()),

    // TEXT
    val textVisibilityType: SearchMode = SearchMode.TITLE_OR_TEXT,
    val textAlignment: Float = 0f,
    val textSize: Float = 14f,
    val textMaxLines: Int = 5,

    // DATE
    val dateSize: Float = 12f,
    val dateType: String = "modDate",
    val dateVisibility: Boolean = true,

    // ICONS
    val folderIconSize: Int = 32,
    val pinIconSize: Int = 20,


    // MARGINS
    val externalMargins: String = "4.5,0,4.5,9.5",
    val internalMargins: String = "15,15,15,15",
) {

    /**
     * Pairs the values for the two themes and is serialized as two plain Int fields.
     */
    @Serializable
    data class Color(
        val lightColor: Int,
        val darkColor: Int
    )

    /**
     * Takes the darkColor of each of the six Color pairs. Only these six fields differ from the
     * output of toLightStyle.
     */
    fun toDarkStyle(): NotesSpecificStyle {
        return NotesSpecificStyle(
            backgroundColor = backgroundColor.darkColor,
            selModeBackgroundColor = selModeBackgroundColor.darkColor,
            textColor = textColor.darkColor,
            dateColor = dateColor.darkColor,
            folderIconColor = folderIconColor.darkColor,
            pinIconColor = pinIconColor.darkColor,
            textVisibilityType = textVisibilityType,
            textAlignment = textAlignment,
            textSize = textSize,
            textMaxLines = textMaxLines,
            dateSize = dateSize,
            dateType = dateType,
            dateVisibility = dateVisibility,
            folderIconSize = folderIconSize,
            pinIconSize = pinIconSize,
            externalMargins = externalMargins,
            internalMargins = internalMargins,
        )
    }

    /**
     * Mirrors toDarkStyle but takes lightColor. Any field added to NotesStyle must be copied in
     * both methods.
     */
    fun toLightStyle(): NotesSpecificStyle {
        return NotesSpecificStyle(
            backgroundColor = backgroundColor.lightColor,
            selModeBackgroundColor = selModeBackgroundColor.lightColor,
            textColor = textColor.lightColor,
            dateColor = dateColor.lightColor,
            folderIconColor = folderIconColor.lightColor,
            pinIconColor = pinIconColor.lightColor,
            textVisibilityType = textVisibilityType,
            textAlignment = textAlignment,
            textSize = textSize,
            textMaxLines = textMaxLines,
            dateSize = dateSize,
            dateType = dateType,
            dateVisibility = dateVisibility,
            folderIconSize = folderIconSize,
            pinIconSize = pinIconSize,
            externalMargins = externalMargins,
            internalMargins = internalMargins,
        )
    }
}
