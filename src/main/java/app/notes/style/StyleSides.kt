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

/** The stored style with its six colour pairs set back to the defaults; other settings kept. */
fun NotesStyle.withDefaultColors(): NotesStyle = NotesStyle().let {
    withColors(it.backgroundColor, it.selModeBackgroundColor, it.textColor, it.dateColor, it.folderIconColor, it.pinIconColor)
}

/** The default settings with this style's six colour pairs kept. */
fun NotesStyle.withDefaultsButColors(): NotesStyle =
    NotesStyle().withColors(backgroundColor, selModeBackgroundColor, textColor, dateColor, folderIconColor, pinIconColor)

/** The style with its six colour pairs replaced and every other setting kept. */
fun NotesStyle.withColors(
    backgroundColor: NotesStyle.Color,
    selModeBackgroundColor: NotesStyle.Color,
    textColor: NotesStyle.Color,
    dateColor: NotesStyle.Color,
    folderIconColor: NotesStyle.Color,
    pinIconColor: NotesStyle.Color,
): NotesStyle = copy(
    backgroundColor = backgroundColor,
    selModeBackgroundColor = selModeBackgroundColor,
    textColor = textColor,
    dateColor = dateColor,
    folderIconColor = folderIconColor,
    pinIconColor = pinIconColor,
)

/** The tasks style with its six colour pairs set back to the defaults, every other setting kept. */
fun TasksStyle.withDefaultColors(): TasksStyle = TasksStyle().let { d ->
    copy(
        backgroundColor = d.backgroundColor,
        selModeBackgroundColor = d.selModeBackgroundColor,
        textColor = d.textColor,
        reminderDateColor = d.reminderDateColor,
        pinIconColor = d.pinIconColor,
        reorderIconColor = d.reorderIconColor,
    )
}

/** The default tasks settings with this style's six colour pairs kept. */
fun TasksStyle.withDefaultsButColors(): TasksStyle = TasksStyle().copy(
    backgroundColor = backgroundColor,
    selModeBackgroundColor = selModeBackgroundColor,
    textColor = textColor,
    reminderDateColor = reminderDateColor,
    pinIconColor = pinIconColor,
    reorderIconColor = reorderIconColor,
)

/** The tasks style with one side of each colour pair (light or dark) set back to the default. */
fun TasksStyle.withDefaultColorSide(light: Boolean): TasksStyle = TasksStyle().let { d ->
    fun TasksStyle.Color.reset(default: TasksStyle.Color) =
        if (light) copy(lightColor = default.lightColor) else copy(darkColor = default.darkColor)
    copy(
        backgroundColor = backgroundColor.reset(d.backgroundColor),
        selModeBackgroundColor = selModeBackgroundColor.reset(d.selModeBackgroundColor),
        textColor = textColor.reset(d.textColor),
        reminderDateColor = reminderDateColor.reset(d.reminderDateColor),
        pinIconColor = pinIconColor.reset(d.pinIconColor),
        reorderIconColor = reorderIconColor.reset(d.reorderIconColor),
    )
}
