/*
 * Runs tasks on one background thread that exits after 30 idle seconds and is recreated on demand;
 * a task submitted from that thread itself runs inline instead of queuing.
 */
package consent;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerExecutor implements Executor {

  public final AtomicInteger threadCount = new AtomicInteger(1);
  /**
   * WorkerThreadFactory sets this to the newest worker; the reference is weak so a finished thread
   * can be collected.
   */
  public WeakReference workerThread = new WeakReference<>(null);
  public final ThreadPoolExecutor executor;

  public WorkerExecutor() {
    WorkerThreadFactory factory = new WorkerThreadFactory(this);
    executor =
        new ThreadPoolExecutor(
            /* corePoolSize= */ 1,
            /* maximumPoolSize= */ 1,
            /* keepAliveTime= */ 30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            factory);
    // Lets the only thread time out as well, so an idle executor holds no thread.
    executor.allowCoreThreadTimeOut(true);
  }

  @Override
  public final void execute(final Runnable command) {
    // Running inline avoids waiting behind the current task; for example, a task that submits a
    // follow-up from the worker runs it at once, before execute returns.
    if (Thread.currentThread() == workerThread.get()) {
      command.run();
    } else {
      executor.execute(command);
    }
  }
}
