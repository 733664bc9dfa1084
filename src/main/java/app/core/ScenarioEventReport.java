/*
 * Sends an event with a name chosen by the caller, carrying the scenario, the milliseconds since
 * launch read from ElapsedClock when call() runs, and any extra pairs.
 * InstallEventManager.reportEvent queues it on the I/O executor.
 */
package app.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ScenarioEventReport<V> implements Callable {
    public final String eventName;
    public final String scenario;
    public final Map<String, String> extra;

    public ScenarioEventReport(String eventName, String scenario, Map<String, String> extra) {
        this.eventName = eventName;
        this.scenario = scenario;
        this.extra = extra;
    }

    @Override
    public final Object call() {
        String event = eventName;
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("scenario", scenario);
        params.put("total_duration_from_launch", String.valueOf(ElapsedClock.getElapsedMillis()));
        // A null map just adds nothing. Extras go in last, so an extra key named "scenario" or
        // "total_duration_from_launch" replaces the built-in value.
        if (extra != null) {
            params.putAll(extra);
        }
        DownloadEventTracker.onEvent(event, params);

        return Unit.INSTANCE;
    }
}
