package app.widget2;

public final class FlowCollectContinuation extends x4.c_2 {
    public S4.i_2 collector;
    public int label;
    public Object result;
    public final A.f_2 this$0;

    public FlowCollectContinuation(A.f_2 dispatch, v4.d_2 continuation) {
        super(continuation);
        this.this$0 = dispatch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks this frame as resuming, so emit continues it rather than
        // starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
