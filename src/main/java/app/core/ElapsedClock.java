package app.core;

import android.os.Process;
import android.os.SystemClock;

/**
 * Time since this process started, as reported with events ("total_duration_from_launch").
 */
public final class ElapsedClock {
    public static long getElapsedMillis() {
        return SystemClock.uptimeMillis() - Process.getStartUptimeMillis();
    }
}
