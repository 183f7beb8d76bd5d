/*
 * Holds the saved collector of a suspended emit call on a FlowCollector. On resume it records the
 * result, sets label's sign bit and calls emit on the same collector again, passing a null value
 * and this continuation.
 */
package app.widget2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;
public final class FlowCollectContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public int label;
    public Object result;
    public final FlowCollector this$0;

    public FlowCollectContinuation(FlowCollector dispatch, Continuation continuation) {
        super(continuation);
        this.this$0 = dispatch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
