/*
 * Suspend lambda that yields the editor session id. A supplied id is returned as it is; a missing
 * one is replaced by a random int that is also written to the saved state handle. create copies
 * the captured id and FetchInitialState into a fresh instance, and invoke runs it at once.
 */
package com.gv.notes.note_editor.ui;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.random.Random;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

public final class GetOrCreateSessionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Integer sessionId;
    public final FetchInitialState fetchInitialState;

    public GetOrCreateSessionSuspend(Integer num, FetchInitialState fetchInitialState, Continuation continuation) {
        super(2, continuation);
        this.sessionId = num;
        this.fetchInitialState = fetchInitialState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GetOrCreateSessionSuspend(this.sessionId, this.fetchInitialState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GetOrCreateSessionSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int nextId;
        // Rethrows if the coroutine was resumed with a failure, before any saved state is touched.
        ResultKt.throwOnFailure(obj);
        Integer num = this.sessionId;
        if (num != null) {
            nextId = num.intValue();
        } else {
            // Any int can come out, zero and negatives included; for example -42 is saved under
            // sessionId and returned as Integer -42.
            nextId = Random.Default.nextInt();
            this.fetchInitialState.getSavedStateHandle().set("sessionId", Integer.valueOf(nextId));
        }
        return Integer.valueOf(nextId);
    }
}
