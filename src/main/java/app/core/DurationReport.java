/*
 * Sends one analytics event whose name is passed in, carrying the scenario, a duration measured by
 * the caller, and the milliseconds since launch read from ElapsedClock when call() runs rather
 * than when the report is created; InstallEventManager.reportDuration queues it on the I/O
 * executor.
 */
package app.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DurationReport<V> implements Callable {
    public final String eventName;
    public final String scenario;
    public final long duration;

    public DurationReport(String eventName, String scenario, long duration) {
        this.eventName = eventName;
        this.scenario = scenario;
        this.duration = duration;
    }

    @Override
    public final Object call() {
        String event = eventName;
        // LinkedHashMap keeps the keys in insertion order: scenario, duration,
        // total_duration_from_launch.
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("scenario", scenario);
        params.put("duration", String.valueOf(duration));
        params.put("total_duration_from_launch", String.valueOf(ElapsedClock.getElapsedMillis()));
        DownloadEventTracker.onEvent(event, params);

        return Unit.INSTANCE;
    }
}
