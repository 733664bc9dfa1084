package app.core;

public final class TaskDispatcher {
  public static void dispatch(ExecutableTask task) {
    // MAIN tasks run inline on the caller's thread. Any other type except BACKGROUND is dropped.
    if (task.type() == ThreadType.MAIN) {
      task.run();
    } else if (task.type() == ThreadType.BACKGROUND) {
      ExecutorHolder.executor.execute(task);
    }
  }
}
