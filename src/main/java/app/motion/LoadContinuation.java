/*
 * Holds the saved target of a suspended W_2.a call. On resume it records the result, sets label's
 * sign bit and calls a on the same W_2 with this continuation.
 */
package app.motion;

public final class LoadContinuation extends x4.c_2 {
    public app.motion.W_2 target;
    public Object result;
    public int label;
    public final app.motion.W_2 this$0;

    public LoadContinuation(app.motion.W_2 dragState, v4.d_2 continuation) {
        super(continuation);
        this.this$0 = dragState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(this);
    }
}
