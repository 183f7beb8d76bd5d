package app.notes.style

import com.gv.notes.notes.data.NotesSpecificStyle
import com.gv.notes.notes.data.NotesStyle
import com.gv.notes.tasks.data.TasksSpecificStyle
import com.gv.notes.tasks.data.TasksStyle

/*
 * The side of a stored style that the style screens edit. Their flag (isNightMode on the notes
 * screen, isThemeDependent on the tasks screen) is true while the app shows its light theme, and
 * then the light colours are taken; "nightStyle" is the name the callers give that side.
 */

fun NotesStyle.nightStyle(): NotesSpecificStyle = toLightStyle()

fun NotesStyle.dayStyle(): NotesSpecificStyle = toDarkStyle()

val NotesStyle.nightStyle: NotesSpecificStyle get() = toLightStyle()

val NotesStyle.dayStyle: NotesSpecificStyle get() = toDarkStyle()

fun TasksStyle.nightStyle(): TasksSpecificStyle = toLightValues()

fun TasksStyle.dayStyle(): TasksSpecificStyle = toDarkValues()

/**
 * The style with the colour in [slot] replaced, for the colour pickers' Java tasks: 0 background,
 * 1 selection background, 2 text, 3 date, 4 folder icon, 5 pin icon. Other fields are kept.
 */
fun NotesSpecificStyle.withColor(slot: Int, color: Int): NotesSpecificStyle = when (slot) {
    0 -> copy(backgroundColor = color)
    1 -> copy(selModeBackgroundColor = color)
    2 -> copy(textColor = color)
    3 -> copy(dateColor = color)
    4 -> copy(folderIconColor = color)
    else -> copy(pinIconColor = color)
}

/**
 * As above for a tasks style: 0 background, 1 selection background, 2 text, 3 reminder date,
 * 4 pin icon, 5 reorder icon.
 */
fun TasksSpecificStyle.withColor(slot: Int, color: Int): TasksSpecificStyle = when (slot) {
    0 -> copy(backgroundColor = color)
    1 -> copy(selModeBackgroundColor = color)
    2 -> copy(textColor = color)
    3 -> copy(reminderDateColor = color)
    4 -> copy(pinIconColor = color)
    else -> copy(reorderIconColor = color)
}
