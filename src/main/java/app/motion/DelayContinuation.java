/*
 * Holds the saved scope of a suspended s4.z_2.a call. On resume it records the result, sets
 * label's sign bit and calls s4.z_2.a with this continuation.
 */
package app.motion;

public final class DelayContinuation extends x4.c_2 {
    public t0.A_2 scope;
    public int label;
    public Object result;

    public DelayContinuation(v4.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return s4.z_2.a(null, this);
    }
}
