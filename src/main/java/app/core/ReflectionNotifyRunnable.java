package app.core;

/**
 * Looks up the activity thread, then wakes one thread waiting on lock.
 */
public final class ReflectionNotifyRunnable implements Runnable {

  public final Object lock;

  public ReflectionNotifyRunnable(Object obj) {
    super();
    this.lock = obj;
  }

  @Override public void run() {
    Object object;
    try {
      ActivityThreadHelper.activityThread = ActivityThreadHelper.activityThreadClassCache.getMethod("currentActivityThread").invoke(null);
    } catch (Exception exception) {
    } finally {
      object = this.lock;
      synchronized (object) {
        this.lock.notify();
      }
    }
  }
}
