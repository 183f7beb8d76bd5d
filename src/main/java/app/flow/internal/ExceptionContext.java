package app.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A context that wraps [delegateContext] and exposes an [exception] property.
 */
public final class ExceptionContext implements CoroutineContext {

    /**
     * A contextual exception given by the flow.
     */
    public final Throwable exception;

    /**
     * A delegated context instance used to read, fold and use values.
     */
    public final CoroutineContext delegateContext;

    /**
     * Both values are stored as given.
     */
    public ExceptionContext(Throwable exception, CoroutineContext delegateContext) {
        this.exception = exception;
        this.delegateContext = delegateContext;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        // Every operation goes to the delegate, so plus and minusKey return delegate contexts
        // without this wrapper. The get method never returns the exception.
        return delegateContext.plus(context);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return delegateContext.minusKey(key);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return delegateContext.get(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return delegateContext.fold(initial, operation);
    }
}
