/*
 * Holds one StateRef, built by StateFactory from an InitialState carrying the given multiplier,
 * under StatePolicies.DEFAULT.
 */
package state.holder;

import runtime.StateFactory;
import runtime.StatePolicies;
import runtime.StateRef;

public final class StateHolder implements StateSource {
    public final StateRef state;

    public StateHolder(int multiplier) {
        this.state = StateFactory.create(
                new InitialState(multiplier),
                StatePolicies.DEFAULT);
    }
}
