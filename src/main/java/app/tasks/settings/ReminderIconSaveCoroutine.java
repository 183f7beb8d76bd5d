/*
 * Hands a list of icons to the RadioAdapter of a TaskReminderNotificationIconSelectorDF through
 * submitItems, from a coroutine body. invoke creates a new instance through create and runs it to
 * completion right away, returning Unit.
 */
package app.tasks.settings;

import coroutines.CoroutineScope;

import com.gv.notes.settings.ui.adapters.RadioAdapter;
import com.gv.notes.settings.ui.tasks.TaskReminderNotificationIconSelectorDF;

import java.util.List;

import continuation.Continuation;
import functions.SuspendFunction2;
import lambdas.SuspendLambda;
import core.ResultKt;
import core.Unit;

public final class ReminderIconSaveCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final TaskReminderNotificationIconSelectorDF dialogFragment;
    public final List icons;

    public ReminderIconSaveCoroutine(TaskReminderNotificationIconSelectorDF dialogFragment, List icons, Continuation continuation) {
        super(2, continuation);
        this.dialogFragment = dialogFragment;
        this.icons = icons;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same icons reference is passed on, so any changes the caller makes to that list
        // before the body runs are what gets submitted.
        return new ReminderIconSaveCoroutine(this.dialogFragment, this.icons, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ReminderIconSaveCoroutine coroutine = (ReminderIconSaveCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((RadioAdapter) this.dialogFragment.adapter.getValue()).submitItems(this.icons);
        return Unit.INSTANCE;
    }
}
