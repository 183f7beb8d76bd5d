/*
 * Wraps an upstream flow and collects it by calling the upstream's collect straight into the
 * downstream collector, with no extra scope or transform. create rebuilds it around the same flow
 * with new context, capacity and overflow settings, and getFlow returns that upstream flow.
 */
package app.flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A channel flow operator that collects the wrapped flow directly.
 */
public final class FlowCollectOperator extends OperatorChannelFlow {

    /**
     * Bits of the mask select the default context (2), capacity (4) and overflow strategy (8).
     */
    public FlowCollectOperator(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow,
                               int mask) {
        // Each mask bit that is set replaces its argument with a default. For example, mask 6
        // (bits 2 and 4) gives EmptyCoroutineContext and capacity -3 but keeps onBufferOverflow,
        // while mask 0 keeps all three arguments.
        super((mask & 4) != 0 ? -3 : capacity, (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, flow,
                (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context);
    }

    public FlowCollectOperator(int capacity, BufferOverflow onBufferOverflow, Flow flow, CoroutineContext context) {
        super(capacity, onBufferOverflow, flow, context);
    }

    @Override
    public final FusedChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new FlowCollectOperator(capacity, onBufferOverflow, flow, context);
    }

    @Override
    public final Flow getFlow() {
        return flow;
    }

    /**
     * Collects the wrapped flow into the given collector.
     */
    @Override
    public final Object collectFlow(FlowCollector collector, Continuation continuation) {
        Object result = flow.collect(collector, continuation);
        // COROUTINE_SUSPENDED is passed on so the caller suspends; any other return value is
        // reduced to Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
