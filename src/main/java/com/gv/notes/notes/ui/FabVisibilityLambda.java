/*
 * A coroutine body that switches the fragment between its plain state and an action-mode state
 * from one boolean; create unboxes the boolean into Z$0 on a new instance, invoke builds and runs
 * it, and invokeSuspend hides or shows the floating button and toggles the action-mode view to
 * match.
 */
package com.gv.notes.notes.ui;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FabVisibilityLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The flag read by invokeSuspend: true hides the button and shows the action-mode view, false
     * does the reverse.
     */
    public boolean Z$0;
    public final BaseNotesFragment this$0;

    public FabVisibilityLambda(BaseNotesFragment baseNotesFragment, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = baseNotesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        FabVisibilityLambda fabVisibilityLambda = new FabVisibilityLambda(this.this$0, continuation2);
        fabVisibilityLambda.Z$0 = ((Boolean) obj).booleanValue();
        return fabVisibilityLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument must be a Boolean or the cast fails; invoke returns Unit whatever
        // invokeSuspend gives back.
        FabVisibilityLambda suspendLambdaInvokeSuspend = (FabVisibilityLambda) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        suspendLambdaInvokeSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z = this.Z$0;
        BaseNotesFragment baseNotesFragment = this.this$0;
        if (z) {
            FloatingActionButton fab = baseNotesFragment.getFab();
            if (fab != null) {
                fab.hide();
            }
        } else {
            baseNotesFragment.showFloatingButton();
        }
        // Runs in both branches: true gives VISIBLE (0), false gives GONE (8); a null view is
        // skipped.
        View actionMode = baseNotesFragment.getActionMode();
        if (actionMode != null) {
            actionMode.setVisibility(z ? 0 : 8);
        }
        return Unit.INSTANCE;
    }
}
