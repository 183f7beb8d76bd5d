/*
 * A coroutine body that scrolls the fragment's RecyclerView back to its first item with an
 * animated scroll; invoke takes a CoroutineScope as its first argument and runs a new instance
 * from create straight away.
 */
package com.gv.notes.notes.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ScrollToTopLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseNotesFragment this$0;

    public ScrollToTopLambda(BaseNotesFragment baseNotesFragment, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = baseNotesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ScrollToTopLambda(this.this$0, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollToTopLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RecyclerView recyclerView = this.this$0.getRecyclerView();
        // With no RecyclerView available nothing happens; position 0 is the first adapter
        // position, so the scroll runs until that row is in view.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
