/*
 * Holds the state of a suspended BlockEmitter.emit call. On resumption it saves the result, sets
 * the sign bit of label, and calls emit again with a null value and this continuation.
 */
package app.flow.internal;

import app.flow.BlockEmitter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of a suspended emit call.
 */
public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BlockEmitter collector;

    public FlowEmitContinuation(BlockEmitter collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
