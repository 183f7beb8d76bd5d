/*
 * Stores the state of a suspended FlowEmitter.emit call. On resumption it records the result, sets
 * the sign bit of label, and calls emit again with a null value and itself.
 */
package app.flow.internal;

import app.flow.FlowEmitter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of a suspended emit call.
 */
public final class EmitContinuation extends ContinuationImpl {
    public Object savedValue;
    public FlowEmitter flow;
    public Object result;
    public int label;
    public final FlowEmitter collector;

    public EmitContinuation(FlowEmitter collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set and the lower bits stay intact; for example, label 1 becomes
        // 0x80000001.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
