/*
 * Holds one performance monitor, built lazily, that records the application and the uptime at
 * which init ran.
 */
package X;

import android.app.Application;
import android.os.SystemClock;

import app.core.LazyFactory;
import app.core.LazyValue;

/**
 * The performance monitor, created on first use.
 */
public final class PerfMonitors {
    public static final LazyValue<PerfMonitor> perfMonitor = LazyFactory.lazy(PerfMonitor::new);

    public static final class PerfMonitor {
        /**
         * Null and 0 until init runs; volatile lets other threads see what init stored.
         */
        public volatile Application application;
        public volatile long initUptime;

        public void init(Application application) {
            this.application = application;
            // uptimeMillis counts from boot and stops during deep sleep, so it measures intervals
            // within this boot, not clock time.
            this.initUptime = SystemClock.uptimeMillis();
        }
    }
}
