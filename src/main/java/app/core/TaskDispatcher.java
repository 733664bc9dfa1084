/*
 * Routes a task by its thread type. MAIN tasks run at once on the calling thread. BACKGROUND tasks
 * go to the instance executor once initialized is true, and to ExecutorHolder's shared pool before
 * that. Any other type is not run.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

public final class TaskDispatcher {
  public static final TaskDispatcher INSTANCE = new TaskDispatcher();
  public static final ExecutorService defaultExecutor = ExecutorHolder.executor;
  public static Handler mainHandler;
  // Set up by InitTaskManager; until then BACKGROUND tasks go to ExecutorHolder's pool.
  public ExecutorService executor;
  /**
   * This is read on every BACKGROUND dispatch, and volatile makes a change from another thread
   * visible without locking.
   */
  public volatile boolean initialized;

  public static TaskDispatcher getInstance() {
    return INSTANCE;
  }

  public static void dispatch(ExecutableTask task) {
    if (task.type() == ThreadType.MAIN) {
      task.run();
    } else if (task.type() == ThreadType.BACKGROUND) {
      (INSTANCE.initialized ? INSTANCE.executor : defaultExecutor).execute(task);
    }
  }
}
