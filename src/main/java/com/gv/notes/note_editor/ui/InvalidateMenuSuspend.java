/*
 * Suspend lambda that asks the fragment's toolbar to rebuild its menu. It never suspends:
 * invokeSuspend runs straight through and returns Unit. create binds a fresh copy to the given
 * continuation, and invoke runs it while ignoring the scope argument.
 */
package com.gv.notes.note_editor.ui;

import androidx.appcompat.widget.Toolbar;

import kotlin.coroutines.Continuation;

import com.gv.notes.databinding.FragmentNoteEditorBinding;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

public final class InvalidateMenuSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteEditorFragment this$0;

    public InvalidateMenuSuspend(NoteEditorFragment noteEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = noteEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvalidateMenuSuspend(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InvalidateMenuSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        FragmentNoteEditorBinding noteEditorFragmentBinding = this.this$0.binding;
        // The binding is read when the lambda runs and may be null if the fragment's view is gone;
        // then nothing happens and Unit is still returned.
        if (noteEditorFragmentBinding != null) {
            Toolbar toolbar = noteEditorFragmentBinding.toolbar;
            if (toolbar != null) {
                toolbar.invalidateMenu();
            }
        }
        return Unit.INSTANCE;
    }
}
