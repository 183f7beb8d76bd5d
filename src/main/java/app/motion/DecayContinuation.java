/*
 * Holds the saved long value of a suspended z.f0_2.d0 call. On resume it records the result, sets
 * label's sign bit and calls d0 again with two zero longs and this continuation.
 */
package app.motion;

public final class DecayContinuation extends x4.c_2 {
    public long value;
    public int label;
    public Object result;
    public final z.f0_2 this$0;

    public DecayContinuation(z.f0_2 connection, v4.d_2 continuation) {
        super(continuation);
        this.this$0 = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.d0(0L, 0L, this);
    }
}
