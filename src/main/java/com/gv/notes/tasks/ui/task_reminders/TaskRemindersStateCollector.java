package com.gv.notes.tasks.ui.task_reminders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.notes.CheckItemBinding;
import app.editor2.TaskEditorState;

import java.util.List;

public final class TaskRemindersStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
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
        ((ReminderAdapter) taskRemindersDF.adapter.getValue()).submitList(taskEditorState.reminders);
        List reminders = taskEditorState.reminders;
        // The empty hint shows only without reminders, the list only with them.
        CheckItemBinding checkItemBinding = taskRemindersDF.binding;
        // binding can be null and each view is checked as well; a missing one is skipped without
        // error.
        if (checkItemBinding != null) {
            View emptyText = (TextView) checkItemBinding.emptyText;
            if (emptyText != null) {
                // 0 is View.VISIBLE and 8 is View.GONE, so the hidden view takes no layout space.
                emptyText.setVisibility(reminders.isEmpty() ? 0 : 8);
            }
        }
        CheckItemBinding listBinding = taskRemindersDF.binding;
        if (listBinding != null) {
            View reminderList = (RecyclerView) listBinding.reminderList;
            if (reminderList != null) {
                reminderList.setVisibility(!reminders.isEmpty() ? 0 : 8);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each emitted state gets its own instance, leaving this instance's state field untouched.
        TaskRemindersStateCollector taskRemindersStateCollector = new TaskRemindersStateCollector(this.fragment, continuation);
        taskRemindersStateCollector.state = value;
        return taskRemindersStateCollector;
    }
}
