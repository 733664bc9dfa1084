/*
 * Builds one shared PriorityThreadPoolExecutor when the class loads and sizes it from
 * ExperimentConfig.config: option 1 gives 2 threads, option 2 gives 3, and any other value or any
 * failure reading it keeps 4.
 */
package app.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
  public static final PriorityThreadPoolExecutor executor;

  static {
    // 按配置值选择核心线程数，默认 4
    int corePoolSize = 4;
    try {
      int option = ((Number) ExperimentConfig.config.getValue()).intValue();

      if (option == 1) {
        corePoolSize = 2;
      } else if (option == 2) {
        corePoolSize = 3;
      }
    } catch (Throwable e) {
    }

    // Core and maximum sizes are equal, so the pool stays at that size; up to 1024 tasks wait in
    // the queue before ExecutorRejectHandler takes over.
    executor = new PriorityThreadPoolExecutor(
        corePoolSize,
        corePoolSize,
        15L,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue(1024),
        new NamedThreadFactory(),
        new ExecutorRejectHandler()
    );
  }
}
