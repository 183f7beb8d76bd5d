/*
 * A two-argument Compose content lambda for TasksFragment whose behaviour is chosen by
 * switchIndex. Any index other than 0 composes TasksHeader.Surface. It gives that Surface a
 * remembered lambda built from a new instance with index 0. That inner lambda composes
 * ScreenContent.Content with the actions from the fragment's view model.
 */
package com.gv.notes.tasks.ui;

import ui.ScreenContent;

public final class ComposeLambdaFunction implements kotlin.jvm.functions.Function2 {
    public final int switchIndex;
    public final TasksFragment owner;

    public ComposeLambdaFunction(TasksFragment tasksFragment, int i) {
        switchIndex = i;
        owner = tasksFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch skips only when the flags masked with 11 equal 2 and the composer allows
        // skipping; for example, flags 2 with skipping on jump to the group end, while flags 3
        // always compose.
        switch (switchIndex) {

            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping())
                    ScreenContent.Content(owner.getViewModel().getActions(), composer, 0);
                else
                    composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }

            default:
                androidx.compose.runtime.Composer composerParams = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composerParams.getSkipping())
                    TasksHeader.Surface(false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1634671236, true, new ComposeLambdaFunction(owner, 0), composerParams, 54), composerParams, 48);
                else
                    composerParams.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
        }
    }
}
