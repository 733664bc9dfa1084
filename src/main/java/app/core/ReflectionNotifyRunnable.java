/*
 * Runs on the main looper for ActivityThreadHelper.getActivityThread. It stores the result of
 * currentActivityThread and then wakes the thread waiting on the shared lock.
 */
package app.core;

public final class ReflectionNotifyRunnable implements Runnable {

  public final Object lock;

  public ReflectionNotifyRunnable(Object lock) {
    super();
    this.lock = lock;
  }

  @Override public void run() {
    Object lockObject;
    try {
      ActivityThreadHelper.activityThread = ActivityThreadHelper.activityThreadClassCache.getMethod("currentActivityThread").invoke(null);
    } catch (Exception ignored) {
    } finally {
      // The notify sits in finally, so the waiter wakes even when the reflective call throws.
      lockObject = this.lock;
      synchronized (lockObject) {
        this.lock.notify();
      }
    }
  }
}
