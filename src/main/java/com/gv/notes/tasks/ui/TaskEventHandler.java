package com.gv.notes.tasks.ui;

import app.editor2.FetchState;
import com.gv.notes.tasks.data.database.Task;

public final class TaskEventHandler extends x4.i_2 implements E4.e_2 {
    public Object event;

    public final TasksViewModel owner;

    public TaskEventHandler(TasksViewModel tasksViewModel, v4.d_2 continuation) {
        super(2, continuation);
        owner = tasksViewModel;
    }

    @Override
    public final Object invoke(Object taskEvent, Object continuation) {
        return ((TaskEventHandler) create((TaskEvent) taskEvent, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        TaskEvent taskEvent = (TaskEvent) event;
        // Clicks and new-task requests become an EditorAction posted to owner.events; a new task
        // starts from a null Task.
        if (taskEvent instanceof OnItemClicked) {
            FetchState fetchState = new FetchState(((OnItemClicked) taskEvent).item);
            owner.events.y(new EditorAction(fetchState));
        } else if (taskEvent instanceof NewTaskRequested) {
            FetchState fetchState2 = new FetchState((Task) null);
            owner.events.y(new EditorAction(fetchState2));
        } else {
            // EditorAction is the only other accepted type; an unknown event throws E0.f_2 instead
            // of being ignored.
            if (!(taskEvent instanceof EditorAction)) {
                throw new E0.f_2();
            }
            owner.getActions().dispatch(((EditorAction) taskEvent).action);
        }
        return r4.z_2.a;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        TaskEventHandler taskEventHandler = new TaskEventHandler(owner, continuation);
        taskEventHandler.event = value;
        return taskEventHandler;
    }
}
