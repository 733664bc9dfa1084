/*
 * Executor task with no constructor argument whose run flushes the FlushManager instance.
 */
package app.core;

public final class DeferredFlushTask extends ExecutorTask {
  public DeferredFlushTask() {
    super(null);
  }

  @Override
  public final void run() {
    FlushManager.getInstance().flush();
  }
}
