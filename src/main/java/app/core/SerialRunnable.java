/*
 * Wrapper that runs one task and then asks its SerialExecutor to start the next.
 */
package app.core;

public final class SerialRunnable implements Runnable {
  public final SerialExecutor executor;
  public final Runnable task;

  public SerialRunnable(SerialExecutor executor, Runnable task) {
    this.executor = executor;
    this.task = task;
  }

  public final void run() {
    try {
      this.task.run();
    } finally {
      // This sits in finally so that a task which throws still lets the queue move on.
      this.executor.scheduleNext();
    }

  }
}
