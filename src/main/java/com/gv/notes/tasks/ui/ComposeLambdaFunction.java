package com.gv.notes.tasks.ui;

import theme.DimensUtils;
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
        switch (switchIndex) {

            case 0: {
                O.q_2 composer = (O.q_2) obj;
                // Content runs unless the flags masked with 11 equal 2 and y() is true; e.g. 3 &
                // 11 = 3 always runs it.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.y())
                    ScreenContent.Content(owner.getViewModel().getActions(), composer, 0);
                else
                    composer.N();
                return kotlin.Unit.INSTANCE;
            }

            // Any index other than 0 wraps a new index-0 instance in Surface, so case 0 draws
            // inside it.
            default:
                O.q_2 composerParams = (O.q_2) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composerParams.y())
                    DimensUtils.Surface(false, W.b_2.c(1634671236, new ComposeLambdaFunction(owner, 0), composerParams), composerParams, 48);
                else
                    composerParams.N();
                return kotlin.Unit.INSTANCE;
        }
    }
}
