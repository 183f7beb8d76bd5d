/*
 * A coroutine body that asks the bound BaseNotesFragment to rebuild its layout manager each time
 * it runs; invoke casts its first argument to Unit, so only a Unit value can be passed, and create
 * returns a fresh instance for each run.
 */
package com.gv.notes.notes.ui;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RefreshNotesLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseNotesFragment this$0;

    public RefreshNotesLambda(BaseNotesFragment baseNotesFragment, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = baseNotesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new RefreshNotesLambda(this.this$0, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshNotesLambda) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result before the fragment is touched.
        ResultKt.throwOnFailure(obj);
        this.this$0.updateLayoutManager();
        return Unit.INSTANCE;
    }
}
