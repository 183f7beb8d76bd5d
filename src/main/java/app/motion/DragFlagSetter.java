/*
 * Coroutine body that sets W_2's d flag to true and then calls g.f(null). create makes a fresh
 * copy bound to the same W_2 and ignores its first argument; invoke runs that copy straight
 * through and returns Unit.
 */
package app.motion;

import app.motion.W_2;

public final class DragFlagSetter extends x4.i_2 implements E4.e_2 {
    public final W_2 this$0;

    public DragFlagSetter(W_2 dragState, v4.d_2 continuation) {
        super(2, continuation);
        this.this$0 = dragState;
    }

    @Override
    public final v4.d_2 create(Object obj, v4.d_2 continuation) {
        return new DragFlagSetter(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DragFlagSetter dragFlagSetter = (DragFlagSetter) create((P4.B_2) obj, (v4.d_2) obj2);
        r4.z_2 unit = r4.z_2.a;
        dragFlagSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        W_2 dragState = this.this$0;
        dragState.d = true;
        // Runs after the flag is set, so anything g.f reaches already sees d as true.
        dragState.g.f(null);
        return r4.z_2.a;
    }
}
