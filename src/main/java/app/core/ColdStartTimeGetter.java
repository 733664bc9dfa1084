/*
 * Wraps the framework's process start time in a Kotlin zero-argument function, so callers can pass
 * the lookup around and run it on demand.
 */
package app.core;

import android.os.Process;

import kotlin.jvm.functions.Function0;

/** The cold-start stamp for the region SDK: the process start on the uptime clock (a Long). */
public final class ColdStartTimeGetter implements Function0<Object> {
    @Override
    public Object invoke() {
        return Process.getStartUptimeMillis();
    }
}
