/*
 * Resumption object for TransformingCollector.emit: on resume it saves the incoming result, sets
 * the sign bit of label, then calls emit again with a null value and itself.
 */
package app.bridge;

import app.flow.TransformingCollector;

public final class EmitContinuation extends x4.c_2 {
    public final TransformingCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(TransformingCollector transformingCollector, v4.d_2 continuation) {
        super(continuation);
        this.collector = transformingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
