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
