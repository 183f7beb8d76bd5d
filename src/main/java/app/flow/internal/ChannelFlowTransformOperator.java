/*
 * Wraps an upstream flow and keeps a transform callback. Collection builds a TransformCollectBlock
 * from this operator and the downstream collector and runs it inside a fresh coroutine scope.
 * create rebuilds the operator with the same transform and upstream flow, so only the context,
 * capacity and overflow strategy change.
 */
package app.flow.internal;

import app.coroutine.ScopeBuilders;
import app.functions.ItemCheckedCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A channel flow operator that applies a transform to the wrapped flow.
 */
public final class ChannelFlowTransformOperator extends OperatorChannelFlow {

    public final ItemCheckedCallback transform;

    public ChannelFlowTransformOperator(ItemCheckedCallback transform, Flow flow, CoroutineContext context,
                                        int capacity, BufferOverflow onBufferOverflow) {
        super(capacity, onBufferOverflow, flow, context);
        this.transform = transform;
    }

    @Override
    public final FusedChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowTransformOperator(transform, flow, context, capacity, onBufferOverflow);
    }

    /**
     * Runs the collection inside a new coroutine scope.
     */
    @Override
    public final Object collectFlow(FlowCollector collector, Continuation continuation) {
        Object result = ScopeBuilders.coroutineScope(new TransformCollectBlock(this, collector, null), continuation);
        // If the scope suspended, the COROUTINE_SUSPENDED marker is passed up so the caller
        // suspends too. Any other result is replaced by Unit, so the block's own return value
        // never reaches the caller.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
