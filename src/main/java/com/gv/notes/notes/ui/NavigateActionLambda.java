package com.gv.notes.notes.ui;

import scope.CoroutineScope;

import app.coroutine.context.Continuation2;

import functions.SuspendFunction2;

import runtime.ResultKt;
import runtime.Unit;

import navigationext.NavigationKt;

import coroutines.SuspendLambda;

/**
 * Navigates from the fragment to one fixed destination, with no arguments and no nav options.
 * Nothing here suspends, so one call does the whole job.
 */
public final class NavigateActionLambda extends SuspendLambda implements SuspendFunction2 {
    public final BaseNotesFragment this$0;

    public NavigateActionLambda(BaseNotesFragment baseNotesFragment, Continuation2 continuation2) {
        super(2, continuation2);
        this.this$0 = baseNotesFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new NavigateActionLambda(this.this$0, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateActionLambda) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        NavigationKt.findNavController(this.this$0).navigate(2131296317, null, null);
        return Unit.INSTANCE;
    }
}
