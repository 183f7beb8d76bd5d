package app.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Flows that can absorb context, capacity and overflow settings into a new flow.
 */
public interface FusibleFlow extends Flow {

    /**
     * Returns a flow that uses the given context, capacity and overflow strategy.
     */
    Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
