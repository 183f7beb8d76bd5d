/*
 * Holds the saved scope and event of a suspended V0_2.e call. On resume it records the result,
 * sets label's sign bit and calls V0_2.e with two nulls and this continuation.
 */
package app.motion;

public final class ValueContinuation extends x4.c_2 {
    public t0.A_2 scope;
    public t0.i_2 event;
    public int label;
    public Object result;

    public ValueContinuation(v4.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return app.motion.V0_2.e(null, null, this);
    }
}
