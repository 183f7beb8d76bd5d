/*
 * Continuation that lets TransformingCollector.emit suspend and later resume. It holds the
 * collector plus the state label and result that the emit state machine reads when it restarts.
 */
package app.settings;

import app.flow.TransformingCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TransformingCollector collector;
    public int label;
    public Object result;

    public EmitContinuation(TransformingCollector transformingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks the label as a resumption, per the Kotlin coroutine
        // convention, so emit reuses this continuation instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
