/*
 * Dismisses a TaskReminderNotificationIconSelectorDF from a coroutine body. invoke creates a fresh
 * instance through create and runs its body straight through, returning Unit, since nothing in it
 * suspends.
 */
package app.tasks.settings;

import kotlinx.coroutines.CoroutineScope;

import com.gv.notes.settings.ui.tasks.TaskReminderNotificationIconSelectorDF;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ReminderIconDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskReminderNotificationIconSelectorDF dialogFragment;

    public ReminderIconDismissCoroutine(TaskReminderNotificationIconSelectorDF dialogFragment, Continuation continuation) {
        super(2, continuation);
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; only the dialog fragment and the new continuation are
        // kept.
        return new ReminderIconDismissCoroutine(this.dialogFragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The casts require a CoroutineScope and a Continuation; other argument types throw
        // ClassCastException.
        ReminderIconDismissCoroutine coroutine = (ReminderIconDismissCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown here, which leaves the dialog open.
        ResultKt.throwOnFailure(obj);
        this.dialogFragment.dismiss();
        return Unit.INSTANCE;
    }
}
