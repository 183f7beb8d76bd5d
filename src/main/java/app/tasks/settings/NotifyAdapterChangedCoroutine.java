/*
 * Calls notifyDataSetChanged on the adapter of a TasksStyleSettingsFragment from a coroutine body.
 * invoke creates a new instance through create and runs invokeSuspend at once, returning Unit,
 * since the body never suspends.
 */
package app.tasks.settings;

import kotlinx.coroutines.CoroutineScope;

import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

public final class NotifyAdapterChangedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TasksStyleSettingsFragment fragment;

    public NotifyAdapterChangedCoroutine(TasksStyleSettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Ignores its first argument and keeps only the fragment, paired with the new
        // continuation.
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
        // A failure result is rethrown here, so in that case the adapter is not notified.
        ResultKt.throwOnFailure(obj);
        this.fragment.getAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
