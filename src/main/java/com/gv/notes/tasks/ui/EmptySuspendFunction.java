/*
 * A suspend lambda over a flow collector that does no work. invoke builds a fresh instance through
 * create, which ignores its value. invokeSuspend then only rethrows a failed result before
 * returning Unit.
 */
package com.gv.notes.tasks.ui;

public final class EmptySuspendFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public EmptySuspendFunction(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object flowCollector, Object continuation) {
        return ((EmptySuspendFunction) create((kotlinx.coroutines.flow.FlowCollector) flowCollector, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The arity is fixed at 2 here, whatever arity the calling instance was built with.
        return new EmptySuspendFunction(2, continuation);
    }
}
