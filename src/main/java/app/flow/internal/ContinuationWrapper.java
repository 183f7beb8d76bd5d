/*
 * Resumes a delegate continuation but reports its own coroutine context, so code running under it
 * sees the given context rather than the delegate's. For stack walking it links to the delegate
 * only when the delegate is itself a CoroutineStackFrame, and it supplies no stack trace element
 * of its own.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * A continuation that resumes the delegate but reports its own context.
 */
public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation delegate = this.delegate;
        return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) delegate : null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return context;
    }

    @Override
    public final void resumeWith(Object result) {
        // The result, success or failure, goes to the delegate unchanged.
        delegate.resumeWith(result);
    }
}
