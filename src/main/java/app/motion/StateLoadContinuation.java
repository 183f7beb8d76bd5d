/*
 * Holds the saved scope and callback of a suspended B_2.c call. On resume it records the result,
 * sets label's sign bit and calls B_2.c with nulls, a zero long and this continuation.
 */
package app.motion;

public final class StateLoadContinuation extends x4.c_2 {
    public t0.A_2 scope;
    public E4.c_2 callback;
    public int label;
    public Object result;

    public StateLoadContinuation(v4.d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return app.motion.B_2.c(null, 0L, null, this);
    }
}
