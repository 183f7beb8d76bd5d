/*
 * Hands a task list to the adapter of a TasksStyleSettingsFragment through submitList, from a
 * coroutine body. invoke builds a fresh instance via create and runs it at once, returning Unit.
 */
package app.tasks.settings;

import kotlinx.coroutines.CoroutineScope;

import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

public final class TasksAdapterRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TasksStyleSettingsFragment fragment;
    /**
     * Declared as List but set only from the ArrayList constructor parameter, which is why create
     * can cast it back.
     */
    public final List tasks;

    public TasksAdapterRefreshCoroutine(TasksStyleSettingsFragment fragment, ArrayList tasks, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.tasks = tasks;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TasksAdapterRefreshCoroutine(this.fragment, (ArrayList) this.tasks, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        TasksAdapterRefreshCoroutine coroutine = (TasksAdapterRefreshCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Submits the same list instance given to the constructor, not a copy.
        this.fragment.getAdapter().submitList(this.tasks);
        return Unit.INSTANCE;
    }
}
