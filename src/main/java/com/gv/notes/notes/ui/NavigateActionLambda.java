/*
 * A coroutine body that, when run, navigates from the bound BaseNotesFragment to a fixed
 * destination or action id with no arguments and no nav options; create and invoke each build a
 * new instance, so every run starts fresh.
 */
package com.gv.notes.notes.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import androidx.navigation.fragment.FragmentKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NavigateActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseNotesFragment this$0;

    public NavigateActionLambda(BaseNotesFragment baseNotesFragment, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = baseNotesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new NavigateActionLambda(this.this$0, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateActionLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // findNavController throws IllegalStateException when no NavController can be found for
        // the fragment.
        FragmentKt.findNavController(this.this$0).navigate(2131296317, null, null);
        return Unit.INSTANCE;
    }
}
