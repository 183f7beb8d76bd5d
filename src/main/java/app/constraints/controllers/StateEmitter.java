/*
 * Turns each emitted object into a state and sends it on the channel. When the tracker's c accepts
 * the object, the state is an x2.b_2 wrapping the tracker's a(); otherwise it is the shared
 * x2.a_2.a.
 */
package app.constraints.controllers;

import R4.t_2;
import R4.u_2;
import app.constraints.controllers.d_2;

public final class StateEmitter {
    public final u_2 channel;
    public final d_2 tracker;

    public StateEmitter(d_2 constraintController, u_2 producerChannel) {
        this.tracker = constraintController;
        this.channel = producerChannel;
    }

    public final void emit(Object obj) {
        d_2 controller = this.tracker;
        x2.c_2 state = controller.c(obj) ? new x2.b_2(controller.a()) : x2.a_2.a;
        t_2 sendChannel = (t_2) this.channel;
        sendChannel.getClass();
        sendChannel.y(state);
    }
}
