/*
 * Holds the display settings for tasks in one immutable data class with defaults for colors,
 * sizes, line limit, visibility and margins, so callers can override single fields through copy.
 */
package com.gv.notes.tasks.data

/**
 * Each color hex literal has a fully opaque FF top byte, which makes it too large for Int, so
 * toInt() wraps it into a negative Int. Each margin is a string of four comma-separated numbers.
 */
data class TasksSpecificStyle(
    val backgroundColor: Int = 0xFFEDEDED.toInt(),
    val selModeBackgroundColor: Int = 0xFFC6C4C4.toInt(),
    val textColor: Int = 0xFF000000.toInt(),
    val reminderDateColor: Int = 0xFF706C6C.toInt(),
    val pinIconColor: Int = 0xFF000000.toInt(),
    val reorderIconColor: Int = 0xFF000000.toInt(),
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
    val verticalOffset: Int = 25
)
