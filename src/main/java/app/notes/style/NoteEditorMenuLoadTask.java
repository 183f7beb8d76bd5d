/*
 * Coroutine body that refreshes the note editor menu list. It passes the fragment's items through
 * toList and submits the result to the adapter's list differ, together with an ItemsCallback.
 * create makes a fresh task for the same fragment. invoke builds one and runs invokeSuspend
 * straight away, and invokeSuspend does its work without ever suspending.
 */
package app.notes.style;

import coroutines.CoroutineScope;

import androidx.recyclerview.widget.ListAdapter;

import callbacks.ItemsCallback;
import continuations.Continuation;

import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment;

import functions.Function2;

import java.util.List;

import core.ResultKt;
import core.Unit;

import collections.CollectionsKt;

import lambdas.SuspendLambda;

public final class NoteEditorMenuLoadTask extends SuspendLambda implements Function2 {
    public final NoteEditorMenuSettingsFragment fragment;

    public NoteEditorMenuLoadTask(NoteEditorMenuSettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NoteEditorMenuLoadTask(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the cast scope and keeps only the continuation; invoke returns Unit.
        NoteEditorMenuLoadTask coroutine = (NoteEditorMenuLoadTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        NoteEditorMenuSettingsFragment noteEditorMenuSettingsFragment = this.fragment;
        // getAdapter is read on each run, so the task uses whichever adapter the fragment holds at
        // that moment.
        ListAdapter adapter = noteEditorMenuSettingsFragment.getAdapter();
        List copyOf = CollectionsKt.toList(noteEditorMenuSettingsFragment.items);
        ItemsCallback itemsCallback = new ItemsCallback(noteEditorMenuSettingsFragment, 19);
        adapter.mDiffer.submitList(copyOf, itemsCallback);
        return Unit.INSTANCE;
    }
}
