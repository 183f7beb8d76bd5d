/*
 * Reacts to each TaskEditorState emitted for TaskRemindersDF inside a coroutine. invoke hands the
 * state to create, which stores it on a fresh instance bound to the same fragment. invokeSuspend
 * then pushes the state's reminders into the fragment's adapter. It also switches the empty hint
 * and the reminder list between shown and hidden. The adapter update runs first and does not
 * depend on the binding.
 */
package com.gv.notes.tasks.ui.task_reminders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.SheetTaskRemindersBinding;
import app.editor2.TaskEditorState;

import java.util.List;

public final class TaskRemindersStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object state;
    public final TaskRemindersDF fragment;

    public TaskRemindersStateCollector(TaskRemindersDF taskRemindersDF, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = taskRemindersDF;
    }

    @Override
    public final Object invoke(Object taskEditorState, Object continuation) {
        return ((TaskRemindersStateCollector) create((TaskEditorState) taskEditorState, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        TaskEditorState taskEditorState = (TaskEditorState) this.state;
        TaskRemindersDF taskRemindersDF = this.fragment;
        // submitList receives the reminders as they are; only the visibility steps below depend on
        // their count.
        taskRemindersDF.getAdapter().submitList(taskEditorState.getReminders());
        List reminders = taskEditorState.getReminders();
        // The empty hint shows only without reminders, the list only with them.
        SheetTaskRemindersBinding checkItemBinding = taskRemindersDF.getBinding();
        // getBinding can return null, and then this view is left unchanged; the binding is fetched
        // again for the list below.
        if (checkItemBinding != null) {
            View emptyText = (TextView) checkItemBinding.emptyText;
            if (emptyText != null) {
                // 0 is View.VISIBLE and 8 is View.GONE, so two reminders hide the hint and an
                // empty list shows it.
                emptyText.setVisibility(reminders.isEmpty() ? 0 : 8);
            }
        }
        SheetTaskRemindersBinding listBinding = taskRemindersDF.getBinding();
        if (listBinding != null) {
            View reminderList = (RecyclerView) listBinding.reminderList;
            if (reminderList != null) {
                // This is the opposite test to the hint, so exactly one of the two views is
                // visible when both bindings exist.
                reminderList.setVisibility(!reminders.isEmpty() ? 0 : 8);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        TaskRemindersStateCollector taskRemindersStateCollector = new TaskRemindersStateCollector(this.fragment, continuation);
        taskRemindersStateCollector.state = value;
        return taskRemindersStateCollector;
    }
}
