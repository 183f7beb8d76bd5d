/*
 * Holds the saved target, state, action and value of a suspended X0.a call. On resume it records
 * the result, sets label's sign bit and calls a on the same X0 with two null arguments and this
 * continuation.
 */
package app.motion;

public final class AnimateContinuation extends x4.c_2 {
    public app.motion.X0 target;
    public r4.e_2 state;
    public E4.a_2 action;
    public float value;
    public int label;
    public Object result;
    public final app.motion.X0 this$0;

    public AnimateContinuation(app.motion.X0 animator, v4.d_2 continuation) {
        super(continuation);
        this.this$0 = animator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, null, this);
    }
}
