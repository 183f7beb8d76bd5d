package com.gv.notes.tasks.ui;

/**
 * Carries no state: create drops its value, so the collector passed to invoke is never read.
 */
public final class EmptySuspendFunction extends x4.i_2 implements E4.e_2 {

    public EmptySuspendFunction(int i, v4.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object flowCollector, Object continuation) {
        return ((EmptySuspendFunction) create((S4.i_2) flowCollector, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        return r4.z_2.a;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        return new EmptySuspendFunction(2, continuation);
    }
}
