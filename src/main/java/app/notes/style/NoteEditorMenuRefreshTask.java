/*
 * Coroutine body that navigates back from the note editor menu settings by popping the fragment's
 * navigation back stack. It can run the usual way, through create and invoke, or directly through
 * run on an instance built with no continuation. Both paths end in invokeSuspend, which never
 * suspends and returns Unit.
 */
package app.notes.style;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NoteEditorMenuRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteEditorMenuSettingsFragment fragment;

    public NoteEditorMenuRefreshTask(NoteEditorMenuSettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    // Run at once, outside a coroutine (NoteEditorMenuSaver calls it on the main dispatcher).
    public NoteEditorMenuRefreshTask(NoteEditorMenuSettingsFragment fragment) {
        this(fragment, null);
    }

    /**
     * Skips create and invoke, so this same instance runs each time and its null continuation is
     * never used.
     */
    public final void run() {
        invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NoteEditorMenuRefreshTask(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoteEditorMenuRefreshTask coroutine = (NoteEditorMenuRefreshTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // findNavController throws IllegalStateException when no NavController is reachable from
        // the fragment. The boolean from popBackStack is discarded, so a pop that removes nothing
        // passes silently.
        NavHostFragment.findNavController(this.fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
