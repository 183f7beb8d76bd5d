/*
 * A coroutine body bound to one BaseNotesFragment that shows or hides the fragment's container
 * view according to the adapter's item count; create makes a fresh instance for each run, and
 * invoke builds one and runs it at once with Unit.
 */
package com.gv.notes.notes.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class EmptyStateVisibilityLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseNotesFragment this$0;

    public EmptyStateVisibilityLambda(BaseNotesFragment baseNotesFragment, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = baseNotesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new EmptyStateVisibilityLambda(this.this$0, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmptyStateVisibilityLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failed result, before any view is touched.
        ResultKt.throwOnFailure(obj);
        BaseNotesFragment baseNotesFragment = this.this$0;
        View container = baseNotesFragment.getContainer();
        // With no container there is nothing to update, so the step is skipped. Example: 0 items
        // gives (0 != 0) false, so VISIBLE (0); 3 items gives GONE (8).
        if (container != null) {
            // Visible only while the list has no items.
            container.setVisibility((baseNotesFragment.getAdapter().getItemCount() < 1 ? 0 : 1) != 0 ? 8 : 0);
        }
        return Unit.INSTANCE;
    }
}
