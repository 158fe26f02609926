/*
 * Creates each worker thread with a numbered name, starting at 1, and records it as the executor's
 * current worker so execute() can detect calls made from it.
 */
package consent;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

import text.StringUtil;

public final class WorkerThreadFactory implements ThreadFactory {

  public final WorkerExecutor executor;

  public WorkerThreadFactory(WorkerExecutor executor) {
    this.executor = executor;
  }

  @Override
  public final Thread newThread(Runnable r) {
    Thread workerThread = new Thread(r, StringUtil.concatInt("Google consent worker #", executor.threadCount.getAndIncrement()));
    // Replaced on every new thread, so only the latest worker counts as the inline thread.
    executor.workerThread = new WeakReference<>(workerThread);
    return workerThread;
  }

}
