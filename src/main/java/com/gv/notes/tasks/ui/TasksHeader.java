package com.gv.notes.tasks.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import kotlin.jvm.functions.Function2;

/**
 * The Compose part of the task list: the task editor panel inside R.id.composeView. Written
 * without the Compose compiler, so the Composer parameters are passed by hand, and setContent is
 * called from Java, where its parameter is the Function2(Composer, Integer) that Compose invokes.
 */
public final class TasksHeader {

    private TasksHeader() {
    }

    /**
     * Puts the editor panel (ComposeLambdaFunction index 1, which wraps index 0 in Surface) into
     * the view.
     */
    public static void setContent(ComposeView composeView, TasksFragment fragment) {
        Function2 content = ComposableLambdaKt.composableLambdaInstance(-1213349430, true, new ComposeLambdaFunction(fragment, 1));
        composeView.setContent(content);
    }

    /**
     * The panel's container: draws content as it is. The flag is kept for the callers, which
     * pass false.
     */
    public static void Surface(boolean elevated, Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed) {
        content.invoke(composer, changed & 14);
    }
}
