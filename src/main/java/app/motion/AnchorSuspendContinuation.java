/*
 * Holds the saved target, event and interaction of a suspended K_2.x0 call on one node. On resume
 * it records the result, sets label's sign bit and calls K_2.x0 again with a null argument and
 * this continuation.
 */
package app.motion;

public final class AnchorSuspendContinuation extends x4.c_2 {
    public app.motion.K_2 target;
    public z.s_2 event;
    public A.b_2 interaction;
    public Object result;
    public int label;
    public final app.motion.K_2 this$0;

    public AnchorSuspendContinuation(app.motion.K_2 node, v4.d_2 continuation) {
        super(continuation);
        this.this$0 = node;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return app.motion.K_2.x0(this.this$0, null, this);
    }
}
