/*
 * Holds the saved target and event of a suspended K_2.y0 call on one node. On resume it records
 * the result, sets label's sign bit and calls K_2.y0 with the node, a null argument and this
 * continuation.
 */
package app.motion;

public final class StoreSuspendContinuationC extends x4.c_2 {
    public app.motion.K_2 target;
    public z.t_2 event;
    public Object result;
    public int label;
    public final app.motion.K_2 this$0;

    public StoreSuspendContinuationC(app.motion.K_2 node, v4.d_2 continuation) {
        super(continuation);
        this.this$0 = node;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return app.motion.K_2.y0(this.this$0, null, this);
    }
}
