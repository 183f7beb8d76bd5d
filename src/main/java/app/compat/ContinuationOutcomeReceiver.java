/*
 * Bridges an Android OutcomeReceiver callback to a Kotlin coroutine continuation, using the
 * inherited boolean as a once-only latch that starts false.
 */
package app.compat;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

// Resumes the continuation with the first outcome only; later outcomes are ignored.
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final kotlin.coroutines.Continuation continuation;

    public ContinuationOutcomeReceiver(kotlin.coroutines.Continuation continuation) {
        super(false);
        this.continuation = continuation;
    }

    /**
     * The throwable is wrapped as a failed Result, so the suspended caller sees it thrown where it
     * resumes.
     */
    @Override  // android.os.OutcomeReceiver
    public final void onError(Throwable th) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(kotlin.ResultKt.createFailure(th));
        }
    }

    /**
     * The value is passed unwrapped, which resumeWith treats as a successful result.
     */
    @Override  // android.os.OutcomeReceiver
    public final void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(obj);
        }
    }

    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')';
    }
}
