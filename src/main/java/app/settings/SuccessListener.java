/*
 * Adapts a Play services task success callback to a Kotlin Function1; both kinds forward the task
 * result to the callback unchanged, and the callback's return value is discarded.
 */
package app.settings;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessListener implements OnSuccessListener {
    public final kotlin.jvm.functions.Function1 callback;
    public final int kind;

    public SuccessListener(int i, kotlin.jvm.functions.Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                this.callback.invoke(obj);
                break;
            default:
                this.callback.invoke(obj);
                break;
        }
    }
}
