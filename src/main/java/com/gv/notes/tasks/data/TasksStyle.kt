/*
 * Holds one style for task items, keeping each color as a light and dark pair alongside
 * theme-independent sizes, alignment, line limit, visibility and margin strings. toDarkValues and
 * toLightValues flatten it into a TasksSpecificStyle by picking one side of every pair and copying
 * every other field unchanged. Because it is serializable with defaults, decoding input that omits
 * a field falls back to these defaults.
 */
package com.gv.notes.tasks.data

import kotlinx.serialization.Serializable

/**
 * Colors are written as Long hex literals and converted with toInt() because values with the top
 * byte set exceed Int.MAX_VALUE; the low 32 bits are kept, so 0xFFFFFFFF becomes -1.
 */
@Serializable
data class TasksStyle(
    val backgroundColor: Color = Color(0xFFEDEDED.toInt(), 0xFF222121.toInt()),
    val selModeBackgroundColor: Color = Color(0xFFC6C4C4.toInt(), 0xFF656464.toInt()),
    val textColor: Color = Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()),
    val reminderDateColor: Color = Color(0xFF706C6C.toInt(), 0xFFB6B2B2.toInt()),
    val pinIconColor: Color = Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()),
    val reorderIconColor: Color = Color(0xFF000000.toInt(), 0xFFFFFFFF.toInt()),
    val textAlignment: Float = 0f,
    val textSize: Float = 14f,
    val textMaxLines: Int = 5,
    val reminderDateSize: Float = 12f,
    val reminderIconSize: Int = 24,
    val reminderDateVisibility: Boolean = true,
    val pinIconSize: Int = 20,
    val reorderIconSize: Int = 24,
    val externalMargins: String = "4.5,0,4.5,9.5",
    val internalMargins: String = "10,10,10,10",
) {
    /**
     * Neither field has a default, so every serialized Color must carry both values.
     */
    @Serializable
    data class Color(val lightColor: Int, val darkColor: Int)

    /**
     * With defaults, textColor resolves to 0xFFFFFFFF (Int -1) here.
     */
    fun toDarkValues() = TasksSpecificStyle(
        backgroundColor = backgroundColor.darkColor,
        selModeBackgroundColor = selModeBackgroundColor.darkColor,
        textColor = textColor.darkColor,
        reminderDateColor = reminderDateColor.darkColor,
        pinIconColor = pinIconColor.darkColor,
        reorderIconColor = reorderIconColor.darkColor,
        textAlignment = textAlignment,
        textSize = textSize,
        textMaxLines = textMaxLines,
        reminderDateSize = reminderDateSize,
        reminderIconSize = reminderIconSize,
        reminderDateVisibility = reminderDateVisibility,
        pinIconSize = pinIconSize,
        reorderIconSize = reorderIconSize,
        externalMargins = externalMargins,
        internalMargins = internalMargins,
    )

    /**
     * Mirrors toDarkValues; a field added to the style must be mapped in both functions.
     */
    fun toLightValues() = TasksSpecificStyle(
        backgroundColor = backgroundColor.lightColor,
        selModeBackgroundColor = selModeBackgroundColor.lightColor,
        textColor = textColor.lightColor,
        reminderDateColor = reminderDateColor.lightColor,
        pinIconColor = pinIconColor.lightColor,
        reorderIconColor = reorderIconColor.lightColor,
        textAlignment = textAlignment,
        textSize = textSize,
        textMaxLines = textMaxLines,
        reminderDateSize = reminderDateSize,
        reminderIconSize = reminderIconSize,
        reminderDateVisibility = reminderDateVisibility,
        pinIconSize = pinIconSize,
        reorderIconSize = reorderIconSize,
        externalMargins = externalMargins,
        internalMargins = internalMargins,
    )
}
