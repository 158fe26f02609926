/*
 * Carries a WorkerExecutor, typed as a plain Executor, for the components built with it.
 */
package consent;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
  public final Executor executor;

  public ExecutorHolder(WorkerExecutor executor) {
    this.executor = executor;
  }
}
