package app.flow.internal;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

/**
 * A cancellation signal that carries the collector that raised it.
 */
public final class AbortFlowException extends CancellationException {

    /**
     * Transient, so the collector is not serialized with the exception.
     */
    public final transient Object collector;

    public AbortFlowException(FlowCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }

    // No stack trace is recorded for this signal.
    @Override
    public final Throwable fillInStackTrace() {
        // An empty trace skips the cost of capturing frames on every throw.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
