package com.gv.notes.tasks.ui;

import states.TasksStateLoaded;

import java.util.List;

public final class TaskListSuspendFunction extends x4.i_2 implements E4.e_2 {
    public Object tasks;

    public TaskListSuspendFunction(int i, v4.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        return ((TaskListSuspendFunction) create((List) list, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    /**
     * Wraps whatever list create stored, empty lists included, into TasksStateLoaded.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        List list = (List) this.tasks;
        return new TasksStateLoaded(list);
    }

    /**
     * Each call builds a fresh instance holding the list, so invoke never changes this instance's
     * tasks field.
     */
    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        TaskListSuspendFunction function = new TaskListSuspendFunction(2, continuation);
        function.tasks = value;
        return function;
    }
}
