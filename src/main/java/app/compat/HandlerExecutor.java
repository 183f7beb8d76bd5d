/*
 * Runs submitted tasks on a Handler or on a WorkManagerTaskExecutor's main-thread executor,
 * picking the route by a mode fixed at construction; execute casts the target to the type that
 * mode expects on every call, so the mode and target passed together must agree.
 */
package app.compat;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

// Mode 0 rejects tasks the handler refuses, modes 1 and 2 post to a handler,
// any other mode posts to the main-thread handler of a WorkManagerTaskExecutor.
public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Object target;

    /**
     * Whatever the mode, the target built here is a Handler on the main looper.
     */
    public HandlerExecutor(int i) {
        this.mode = i;
        switch (i) {
            default:
                this.target = new Handler(Looper.getMainLooper());
                return;
            case 2:
                this.target = new Handler(Looper.getMainLooper());
                return;
        }
    }

    public HandlerExecutor(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                // getClass() on the command throws NullPointerException for a null task before
                // anything is posted.
                command.getClass();
                Handler handler = (Handler) obj;
                // post returns false when the handler's looper is quitting; mode 0 turns that into
                // a rejection, while modes 1 and 2 ignore the return value.
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            case 1:
                ((Handler) obj).post(command);
                return;
            case 2:
                ((Handler) obj).post(command);
                return;
            default:
                ((androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor) obj).getMainThreadExecutor().execute(command);
                return;
        }
    }
}
