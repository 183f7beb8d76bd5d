/*
 * An abstract base with two queries on a SelectionState: a boolean match test and an array of
 * Continuations.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;

public abstract class SelectionBase {

    public abstract boolean matches(SelectionState state);

    public abstract Continuation[] suspendedWaiters(SelectionState state);
}
