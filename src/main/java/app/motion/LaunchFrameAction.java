/*
 * Coroutine body that carries one frame time into a z.t0_2 scope. create stores the scope it is
 * given and keeps the captured frameNanos. invokeSuspend then reads that scope's z.w0 state and
 * passes the state, its own h and the frame time to z.w0.a. invoke runs a fresh copy straight
 * through and returns Unit.
 */
package app.motion;

public final class LaunchFrameAction extends x4.i_2 implements E4.e_2 {
    public Object scope;
    public final long $frameNanos;

    public LaunchFrameAction(long frameNanos, v4.d_2 continuation) {
        super(2, continuation);
        this.$frameNanos = frameNanos;
    }

    @Override
    public final v4.d_2 create(Object obj, v4.d_2 continuation) {
        LaunchFrameAction launchFrameAction = new LaunchFrameAction(this.$frameNanos, continuation);
        // This scope must be stored here because invokeSuspend casts it back to z.t0_2 and reads
        // its a.
        launchFrameAction.scope = obj;
        return launchFrameAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchFrameAction launchFrameAction = (LaunchFrameAction) create((z.t0_2) obj, (v4.d_2) obj2);
        r4.z_2 unit = r4.z_2.a;
        launchFrameAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        z.w0 state = ((z.t0_2) this.scope).a;
        // Passes the state's own h back in, together with the frame time captured at construction.
        z.w0.a(state, state.h, this.$frameNanos, 1);
        return r4.z_2.a;
    }
}
