package app.settings;

import app.flow.TransformingCollector;

/**
 * Holds the state of one suspended emit; each resumption re-enters emit with a null value and this
 * object.
 */
public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TransformingCollector flow;
    public int label;
    public Object result;

    public FlowEmitContinuation(TransformingCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this call as a resumption of the suspended emit.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
