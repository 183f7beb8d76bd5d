/*
 * Coroutine body that hands a prepared list of entries to the notes style settings adapter. The
 * list is fixed at construction, and create passes that same list into each new task. invoke runs
 * the new task's invokeSuspend at once, which submits the list and returns Unit.
 */
package app.notes.style;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NotesStyleColorsSubmitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotesStyleSettingsFragment fragment;
    /**
     * Typed as List but only ever set from the constructor's ArrayList, which is why the cast in
     * create cannot fail.
     */
    public final List list;

    public NotesStyleColorsSubmitTask(NotesStyleSettingsFragment fragment, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArrayList list = (ArrayList) this.list;
        NotesStyleColorsSubmitTask coroutine = new NotesStyleColorsSubmitTask(fragment, list, continuation);
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotesStyleColorsSubmitTask coroutine = (NotesStyleColorsSubmitTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Every run submits this same list instance.
        this.fragment.getAdapter().submitList(this.list);
        return Unit.INSTANCE;
    }
}
