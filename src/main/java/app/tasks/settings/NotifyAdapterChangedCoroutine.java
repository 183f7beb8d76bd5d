package app.tasks.settings;

import coroutines.CoroutineScope;

import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment;

import continuation.Continuation;
import functions.SuspendFunction2;
import lambdas.SuspendLambda;
import core.ResultKt;
import core.Unit;

/**
 * Coroutine body that makes the settings fragment's adapter rebind every item.
 */
public final class NotifyAdapterChangedCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final TasksStyleSettingsFragment fragment;

    public NotifyAdapterChangedCoroutine(TasksStyleSettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifyAdapterChangedCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        NotifyAdapterChangedCoroutine coroutine = (NotifyAdapterChangedCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Rebinds every row at once, without per-item change animations.
        this.fragment.getAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
