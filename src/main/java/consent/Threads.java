/*
 * Holds the main-thread Handler and the single WorkerExecutor that the consent objects share.
 * checkMainThread throws IllegalStateException on any other thread, including one with no Looper.
 */
package consent;

import android.os.Handler;
import android.os.Looper;

/** The consent flow's two threads: the main thread's handler and the one worker thread. */
public final class Threads {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final WorkerExecutor workerExecutor = new WorkerExecutor();

    private Threads() {
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
