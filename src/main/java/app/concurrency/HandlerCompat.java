/*
 * Static wrappers over Handler.createAsync, available from API 28, that build a Handler whose
 * messages are asynchronous, with or without a Callback.
 */
package app.concurrency;

import android.os.Handler;
import android.os.Looper;

import android.os.Handler.Callback;

public abstract class HandlerCompat {
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
    public static Handler createAsyncHandlerWithCallback(Looper looper, Callback callback) {
        return Handler.createAsync(looper, callback);
    }
    public static Handler createAsyncHandlerFallback(Looper looper) {
        return Handler.createAsync(looper);
    }
}
