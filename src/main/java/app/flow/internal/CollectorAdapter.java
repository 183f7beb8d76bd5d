package app.flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A Flow Collector implementation that delegates emits into the channel.
 */
public final class CollectorAdapter implements FlowCollector {
    /**
     * The provided channel used to be delegated once a value has been emitted.
     */
    public final SendChannel collector;

    public CollectorAdapter(SendChannel collector) {
        this.collector = collector;
    }

    /**
     * Sends the value into the channel, this may suspend.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The suspension marker is passed back so the caller suspends. Any other result means the
        // send completed and is reported as Unit.
        Object result = collector.send(value, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
