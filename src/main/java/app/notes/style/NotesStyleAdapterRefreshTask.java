/*
 * Coroutine body that makes the notes style settings list redraw: invokeSuspend tells the
 * fragment's adapter that its whole data set changed. invoke builds a fresh task for the same
 * fragment through create, runs it at once and returns Unit.
 */
package app.notes.style;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NotesStyleAdapterRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotesStyleSettingsFragment fragment;

    public NotesStyleAdapterRefreshTask(NotesStyleSettingsFragment fragment, Continuation continuation) {
        super(2,  continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotesStyleAdapterRefreshTask(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotesStyleAdapterRefreshTask coroutine = (NotesStyleAdapterRefreshTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A full notify rebinds every visible row without diffing, so rows show whatever data the
        // adapter holds at this point.
        this.fragment.getAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
