/*
 * A ToggleHolder whose action sits in a MutableState and is read only when triggered, so storing a
 * new Producer changes what the next trigger runs.
 */
package app.lambdas3;

import runtime.State;
import runtime.MutableState;

import functions.Producer;

import activity.ToggleHolder;

public final class DeferredInvoker extends ToggleHolder {
  public final State state;

  public DeferredInvoker(boolean enabled, MutableState mutableState) {
    super(enabled);
    this.state = mutableState;
  }

  // Runs whatever action the state currently holds.
  @Override
  public final void onTriggered() {
    ((Producer) this.state.getValue()).invoke();
  }
}
