/*
 * Draws the task editor panel from the controller's state flow: the text field on top and a row of
 * action labels below. Each tap becomes either a ControllerAction or an event sent to the
 * controller. Recomposition follows each new state, so hiding the panel, the reminder count and
 * the size buttons all update without other calls.
 */
package ui

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import app.editor2.ControllerAction
import app.editor2.TaskEditorController
import com.gv.notes.R

/**
 * The task editor panel at the bottom of the task list: the task text and a line of actions (save,
 * reminders, text size, more, close). Shown while the editor state is visible.
 */
object ScreenContent {

    @JvmStatic
    @Composable
    fun Content(actions: TaskEditorController) {
        val state by actions.stateFlow.collectAsState()
        if (!state.isVisible) return
        // The column policy stacks the field over the action row at full width. The field shows
        // state.text, so an edit appears once the state carries it.
        Layout(content = {
            BasicTextField(
                value = state.text,
                onValueChange = textChangeHandler(actions),
                textStyle = editorTextStyle(state.textSize)
            )
            Layout(content = {
                Action(stringResource(R.string.action_save), ControllerAction(actions, 4))
                val reminders = stringResource(R.string.task_reminders_title)
                val count = state.reminders.size
                Action(if (count > 0) "$reminders ($count)" else reminders, showRemindersAction(actions))
                Action(stringResource(R.string.task_editor_text_size), ControllerAction(actions, 5))
                if (state.showSizeButtons) {
                    // The bigger and smaller labels show only while showSizeButtons is set, placed
                    // between the text size and more labels.
                    Action(stringResource(R.string.task_editor_text_bigger), ControllerAction(actions, 6))
                    Action(stringResource(R.string.task_editor_text_smaller), ControllerAction(actions, 7))
                }
                Action(stringResource(R.string.task_editor_more), showSettingsAction(actions))
                Action(stringResource(R.string.task_editor_close), ControllerAction(actions, 1))
            }, measurePolicy = rowPolicy)
        }, modifier = panelModifier(), measurePolicy = columnPolicy)
    }

    /**
     * A label that runs onClick when tapped.
     */
    @Composable
    private fun Action(label: String, onClick: () -> Any?) {
        // The whole label is the tap target, and onClick's result is ignored.
        BasicText(text = label, modifier = clickableModifier(onClick), style = actionTextStyle())
    }
}
