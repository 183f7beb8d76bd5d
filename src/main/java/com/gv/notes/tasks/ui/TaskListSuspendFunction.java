/*
 * Maps each emitted task list to a TasksStateLoaded state in a suspend lambda. invoke passes the
 * list to create, which stores it in the tasks field of a fresh instance. invokeSuspend rethrows
 * any failed result and then wraps the stored list.
 */
package com.gv.notes.tasks.ui;



import java.util.List;

public final class TaskListSuspendFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object tasks;

    public TaskListSuspendFunction(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((TaskListSuspendFunction) create((List) list, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        List list = (List) this.tasks;
        // The list is wrapped as received, so an empty list still produces a loaded state.
        return new TasksStateLoaded(list);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        TaskListSuspendFunction function = new TaskListSuspendFunction(2, continuation);
        function.tasks = value;
        return function;
    }
}
