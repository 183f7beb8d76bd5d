package ui;

import android.content.Context;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.editor2.ControllerAction;
import app.editor2.TaskEditorController;
import app.editor2.TaskEditorState;

import com.gv.notes.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The task editor panel at the bottom of the task list: the task text and a line of actions (save,
 * reminders, text size, more, close). Shown while the editor state is visible. Written without the
 * Compose compiler, so each composable gets the Composer and its flags by hand.
 */
public final class ScreenContent {

    private ScreenContent() {
    }

    // "changed" flags: 0 tells the callee nothing about its arguments, so it always recomposes.
    private static final int UNCERTAIN = 0;

    // $default masks of BasicTextField: bit n set leaves parameter n at its default.
    private static final int EDITOR_FIELD_DEFAULTS = 0xFFC0;   // parameters 6 to 15
    private static final int ACTION_FIELD_DEFAULTS = 0xFFC0;

    public static void Content(TaskEditorController actions, Composer composer, int changed) {
        Composer c = composer.startRestartGroup(-1736602181);
        State state = SnapshotStateKt.collectAsState(actions.getStateFlow(), null, c, 8, 1);
        TaskEditorState editorState = (TaskEditorState) state.getValue();
        if (editorState.isVisible()) {
            c.startReplaceableGroup(-1736601000);
            Context context = c.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Function2 panel = ComposableLambdaKt.rememberComposableLambda(
                    -1736600101, true, new Panel(actions, editorState, context), c, 54);
            LayoutKt.Layout(panel, TaskEditorPanelKt.panelModifier(), TaskEditorPanelKt.getColumnPolicy(), c, 0, 0);
            c.endReplaceableGroup();
        } else {
            c.startReplaceableGroup(-1736599000);
            c.endReplaceableGroup();
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Restart(actions, changed));
        }
    }

    /**
     * Runs Content again when the state it read changes.
     */
    private static final class Restart implements Function2<Composer, Integer, Unit> {
        private final TaskEditorController actions;
        private final int changed;

        Restart(TaskEditorController actions, int changed) {
            this.actions = actions;
            this.changed = changed;
        }

        @Override
        public Unit invoke(Composer composer, Integer ignored) {
            Content(actions, composer, changed | 1);
            return Unit.INSTANCE;
        }
    }

    /**
     * The text field above the line of actions.
     */
    private static final class Panel implements Function2<Composer, Integer, Unit> {
        private final TaskEditorController actions;
        private final TaskEditorState state;
        private final Context context;

        Panel(TaskEditorController actions, TaskEditorState state, Context context) {
            this.actions = actions;
            this.state = state;
            this.context = context;
        }

        @Override
        public Unit invoke(Composer c, Integer changed) {
            BasicTextFieldKt.BasicTextField(state.getText(), TaskEditorPanelKt.textChangeHandler(actions),
                    Modifier.Companion, true, false, TaskEditorPanelKt.editorTextStyle(state.getTextSize()),
                    null, null, false, 0, 0, null, null, null, null, null,
                    c, UNCERTAIN, UNCERTAIN, EDITOR_FIELD_DEFAULTS);
            Function2 row = ComposableLambdaKt.rememberComposableLambda(
                    -1736598202, true, new ActionRow(actions, state, context), c, 54);
            LayoutKt.Layout(row, Modifier.Companion, TaskEditorPanelKt.getRowPolicy(), c, 0, 0);
            return Unit.INSTANCE;
        }
    }

    /**
     * Save, reminders (with their count), text size (and its + / - while open), more, close.
     */
    private static final class ActionRow implements Function2<Composer, Integer, Unit> {
        private final TaskEditorController actions;
        private final TaskEditorState state;
        private final Context context;

        ActionRow(TaskEditorController actions, TaskEditorState state, Context context) {
            this.actions = actions;
            this.state = state;
            this.context = context;
        }

        @Override
        public Unit invoke(Composer c, Integer changed) {
            action(context.getString(R.string.action_save), new ControllerAction(actions, 4), c);
            int count = state.getReminders().size();
            String reminders = context.getString(R.string.task_reminders_title);
            action(count > 0 ? reminders + " (" + count + ")" : reminders, TaskEditorPanelKt.showRemindersAction(actions), c);
            action(context.getString(R.string.task_editor_text_size), new ControllerAction(actions, 5), c);
            c.startReplaceableGroup(-1736597303);
            if (state.getShowSizeButtons()) {
                action(context.getString(R.string.task_editor_text_bigger), new ControllerAction(actions, 6), c);
                action(context.getString(R.string.task_editor_text_smaller), new ControllerAction(actions, 7), c);
            }
            c.endReplaceableGroup();
            action(context.getString(R.string.task_editor_more), TaskEditorPanelKt.showSettingsAction(actions), c);
            action(context.getString(R.string.task_editor_close), new ControllerAction(actions, 1), c);
            return Unit.INSTANCE;
        }

        /**
         * A label that runs onClick when tapped: a disabled, read-only text field, so the tap goes
         * to the clickable modifier.
         */
        private static void action(String label, Function0 onClick, Composer c) {
            BasicTextFieldKt.BasicTextField(label, TaskEditorPanelKt.textChangeHandlerNone(),
                    TaskEditorPanelKt.clickableModifier(onClick), false, true, TaskEditorPanelKt.actionTextStyle(),
                    null, null, true, 1, 1, null, null, null, null, null,
                    c, UNCERTAIN, UNCERTAIN, ACTION_FIELD_DEFAULTS);
        }
    }
}
