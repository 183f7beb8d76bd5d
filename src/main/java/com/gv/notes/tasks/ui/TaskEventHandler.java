/*
 * Handles one TaskEvent for TasksViewModel inside a coroutine. invoke calls create, which stores
 * the event on a fresh instance, and then runs invokeSuspend on that instance. An item click or a
 * new-task request becomes an EditorAction carrying a FetchState, which is passed back to the view
 * model's onEvent. An EditorAction has its action sent through the view model's
 * getActions().sendEvent.
 */
package com.gv.notes.tasks.ui;

import app.editor2.FetchState;
import com.gv.notes.tasks.data.database.Task;

public final class TaskEventHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object event;

    public final TasksViewModel owner;

    public TaskEventHandler(TasksViewModel tasksViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        owner = tasksViewModel;
    }

    @Override
    public final Object invoke(Object taskEvent, Object continuation) {
        return ((TaskEventHandler) create((TaskEvent) taskEvent, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result holds a failure, before the event is read.
        kotlin.ResultKt.throwOnFailure(obj);
        TaskEvent taskEvent = (TaskEvent) event;
        if (taskEvent instanceof OnItemClicked) {
            FetchState fetchState = new FetchState(((OnItemClicked) taskEvent).getItem());
            owner.onEvent(new EditorAction(fetchState));
        } else if (taskEvent instanceof NewTaskRequested) {
            // Same path as a click, but the FetchState is built with a null Task instead of an
            // item.
            FetchState fetchState2 = new FetchState((Task) null);
            owner.onEvent(new EditorAction(fetchState2));
        } else {
            // EditorAction is the only other accepted type; an unknown event throws kotlin.NoWhenBranchMatchedException instead
            // of being ignored.
            if (!(taskEvent instanceof EditorAction)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            owner.getActions().sendEvent(((EditorAction) taskEvent).getAction());
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        TaskEventHandler taskEventHandler = new TaskEventHandler(owner, continuation);
        // The event is stored on the new instance rather than on this one, so each invocation
        // works on its own event.
        taskEventHandler.event = value;
        return taskEventHandler;
    }
}
