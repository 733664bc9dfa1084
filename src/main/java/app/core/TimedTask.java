/*
 * Runnable base that records wall-clock and elapsed start times, skips work when its context has
 * stopped, and reports exceptions from execute to the context along with its retry flag.
 */
package app.core;

import android.os.SystemClock;

public abstract class TimedTask implements Runnable {
  public final AppMeasurementContext context;
  public final long startWallMillis;
  public final long startElapsedMillis;
  public final boolean retryOnFailure;

  @Override
  public final void run() {
    // finish runs when the context is stopped or execute throws; after execute returns normally it
    // is not called here.
    if (context.stopped) {
      finish();
      return;
    }
    try {
      execute();
    } catch (Exception e) {
      context.handleError(e, false, retryOnFailure);
      finish();
    }
  }

  public TimedTask(AppMeasurementContext context, boolean retryOnFailure) {
    this.context = context;
    this.startWallMillis = System.currentTimeMillis();
    this.startElapsedMillis = SystemClock.elapsedRealtime();
    this.retryOnFailure = retryOnFailure;
  }

  public abstract void execute();

  public void finish() {}
}
