/*
 * Suspend lambda that starts the fragment's two update collectors, one for the title and one for
 * the text, as sibling coroutines in the scope it is invoked with.
 */
package com.gv.notes.note_editor.ui;

import coroutines.Continuation;

import functions.SuspendFunction2;

import internal.SuspendLambda;

import scopes.BuildersKt;
import scopes.CoroutineScope;

import stdlib.ResultKt;
import stdlib.Unit;

public final class LaunchCoroutinesSuspend extends SuspendLambda implements SuspendFunction2 {
    public Object L$0;
    public final NoteEditorFragment this$0;

    public LaunchCoroutinesSuspend(NoteEditorFragment noteEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = noteEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchCoroutinesSuspend launchCoroutinesSuspend = new LaunchCoroutinesSuspend(this.this$0, continuation);
        // The scope passed to invoke is kept here so invokeSuspend can launch children into it.
        launchCoroutinesSuspend.L$0 = obj;
        return launchCoroutinesSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchCoroutinesSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // launch returns without waiting, so both collectors run side by side and share the
        // scope's lifetime; the lambda itself returns Unit as soon as both are started.
        BuildersKt.launch(coroutineScope, null, null, new CollectTitleUpdatesSuspend(this.this$0, null), 3);
        BuildersKt.launch(coroutineScope, null, null, new CollectTextUpdatesSuspend(this.this$0, null), 3);
        return Unit.INSTANCE;
    }
}
