/*
 * Process-wide singleton that runs Runnables on the main thread. getInstance uses double-checked
 * locking on the class. post creates the holder's main-looper Handler the same way, under the
 * holder's lock, on first use and then queues the task on it.
 */
package app.concurrency;

import android.os.Handler;
import android.os.Looper;

import app.measurement.ExecutorConfig;
import executor.ExecutorBase;

public final class MainThreadExecutor extends ExecutorBase {
    /**
     * Volatile so the unsynchronized read in getInstance never sees a half-constructed executor.
     */
    public static volatile MainThreadExecutor instance;
    public static final ExecutorConfig config = new ExecutorConfig(1);
    public final MainHandlerHolder mainHandlerHolder = new MainHandlerHolder();

    public static MainThreadExecutor getInstance() {
        MainThreadExecutor local = instance;
        if (local != null) return local;
        synchronized (MainThreadExecutor.class) {
            MainThreadExecutor sInstance = instance;
            if (sInstance == null) {
                sInstance = new MainThreadExecutor();
                instance = sInstance;
            }
            return sInstance;
        }
    }

    public final boolean isMainThread() {
        mainHandlerHolder.getClass();
        // Compares threads, so this is true only on the thread that owns the main Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void post(Runnable runnable) {
        MainHandlerHolder holder = mainHandlerHolder;
        Handler handler = holder.handler;
        Handler resolvedHandler = handler;
        if (handler == null) {
            synchronized (holder.lock) {
                // Re-reading under the lock stops two threads that both saw null from each
                // creating a Handler.
                resolvedHandler = holder.handler;
                if (resolvedHandler == null) {
                    resolvedHandler = MainHandlerHolder.createMainHandler(Looper.getMainLooper());
                    holder.handler = resolvedHandler;
                }
            }
        }
        // Handler.post always enqueues, so the task runs later even when called from the main
        // thread.
        resolvedHandler.post(runnable);
    }
}
