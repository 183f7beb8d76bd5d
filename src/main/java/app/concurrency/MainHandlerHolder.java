/*
 * Holds the main-looper Handler, created lazily by MainThreadExecutor.post under lock, and a pool
 * of four named worker threads. createMainHandler builds an asynchronous Handler through
 * HandlerCompat on API 28 and later, or through a hidden constructor before that.
 */
package app.concurrency;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import executor.ExecutorBase;

public final class MainHandlerHolder extends ExecutorBase {
    /**
     * Null until the first post creates it; volatile so the unlocked first read sees a fully built
     * Handler.
     */
    public volatile Handler handler;
    public final Object lock;
    public final ExecutorService executor;

    public MainHandlerHolder() {
        this.lock = new Object();
        this.executor = Executors.newFixedThreadPool(4, new NamedThreadFactory());
    }

    public static Handler createMainHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerCompat.createAsyncHandler(looper);
        }
        // Before API 28 the async Handler constructor is hidden, so it is reached by reflection
        try {
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
            // If the hidden constructor is missing or cannot be reached, an ordinary synchronous
            // Handler is used.
            return new Handler(looper);
        } catch (InvocationTargetException ignored) {
            // The constructor itself threw, so the same synchronous fallback applies.
            return new Handler(looper);
        }
    }
}
