/*
 * Sends a "df_failure_miniapp" event for a failed install step, built by
 * InstallEventManager.reportFailure and run on the I/O executor; the four constructor values go
 * out as text in insertion order.
 */
package app.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class FailureReport<V> implements Callable {
    public final String step;
    /**
     * May be any object; only its toString() text is sent.
     */
    public final Object errorCode;
    public final String eventName;
    public final String scenario;

    public FailureReport(String step, Object errorCode, String eventName, String scenario) {
        this.step = step;
        this.errorCode = errorCode;
        this.eventName = eventName;
        this.scenario = scenario;
    }

    @Override
    public final Object call() {
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("step", step);
        String errorText;
        // The assignment inside the condition only runs for a non-null code; a null code, or a
        // toString() that returns null, is sent as "".
        if (errorCode == null || (errorText = errorCode.toString()) == null) {
            errorText = "";
        }
        params.put("error_code", errorText);
        // Holds InstallEventManager.currentScenario as read when reportFailure ran: the last name
        // given to reportDuration or reportEvent, or "unknown".
        params.put("event_name", eventName);
        params.put("scenario", scenario);
        DownloadEventTracker.onEvent("df_failure_miniapp", params);
        return Unit.INSTANCE;
    }
}
