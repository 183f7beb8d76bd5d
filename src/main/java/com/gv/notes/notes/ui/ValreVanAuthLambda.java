/*
 * A coroutine body that navigates from the bound BaseNotesFragment to a fixed destination or
 * action id, passing TrashFilter.INSTANCE in a Bundle; invoke takes a CoroutineScope and runs a
 * fresh instance from create.
 */
package com.gv.notes.notes.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import androidx.core.os.BundleKt;

import notes.model.TrashFilter;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import androidx.navigation.fragment.FragmentKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ValreVanAuthLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseNotesFragment this$0;

    public ValreVanAuthLambda(BaseNotesFragment baseNotesFragment, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = baseNotesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ValreVanAuthLambda(this.this$0, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValreVanAuthLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result, so nothing navigates after a failure. bundleOf below throws
        // IllegalArgumentException for a value a Bundle cannot hold, and findNavController throws
        // IllegalStateException when no NavController is found.
        ResultKt.throwOnFailure(obj);
        // The receiving screen reads the scenario from the bundle under the key
        // valreVanAuthScenario. Renaming the key on one side only breaks the hand-off. No nav
        // options are given.
        FragmentKt.findNavController(this.this$0).navigate(2131296318, BundleKt.bundleOf(new Pair("valreVanAuthScenario", TrashFilter.INSTANCE)), null);
        return Unit.INSTANCE;
    }
}
