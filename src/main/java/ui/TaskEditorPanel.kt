package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.editor2.OnTextChanged
import app.editor2.ShowReminders
import app.editor2.ShowSettings
import app.editor2.TaskEditorController

/*
 * Plain (non-composable) pieces of the task editor panel that ScreenContent uses: styles,
 * modifiers, click handlers and the two measure policies.
 */

/**
 * The task text at the editor's text size (pref taskEditorTextSizeInDp).
 */
fun editorTextStyle(sizeSp: Float): TextStyle = TextStyle(color = Color.Black, fontSize = sizeSp.sp)

fun actionTextStyle(): TextStyle = TextStyle(color = Color(0xFF1E88E5), fontSize = 16.sp)

fun panelModifier(): Modifier = Modifier.background(Color(0xFFF5F5F5))

fun clickableModifier(onClick: () -> Any?): Modifier = Modifier.clickable { onClick() }

/**
 * Each edit of the field goes to the editor state.
 */
fun textChangeHandler(controller: TaskEditorController): (String) -> Unit =
    { text -> controller.sendEvent(OnTextChanged(text)) }

fun showRemindersAction(controller: TaskEditorController): () -> Unit =
    { controller.sendEvent(ShowReminders) }

fun showSettingsAction(controller: TaskEditorController): () -> Unit =
    { controller.sendEvent(ShowSettings) }

/**
 * Children one under another, each as wide as the panel.
 */
val columnPolicy = MeasurePolicy { measurables, constraints ->
    val childConstraints = constraints.copy(minWidth = constraints.maxWidth, minHeight = 0)
    val placeables = measurables.map { it.measure(childConstraints) }
    val height = placeables.sumOf { it.height }.coerceIn(constraints.minHeight, constraints.maxHeight)
    layout(constraints.maxWidth, height) {
        var y = 0
        placeables.forEach {
            it.placeRelative(0, y)
            y += it.height
        }
    }
}

/**
 * Children side by side with a gap of 24 px, at their own size.
 */
val rowPolicy = MeasurePolicy { measurables, constraints ->
    val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
    val placeables = measurables.map { it.measure(childConstraints) }
    val height = (placeables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
    layout(constraints.maxWidth, height) {
        var x = 24
        placeables.forEach {
            it.placeRelative(x, 0)
            x += it.width + 24
        }
    }
}
