/*
 * Routes tracing events to the static listeners list, gated on the ENABLE_ISSUE_TRACING flag,
 * which both entry points check. onIssue wraps an issue type and its JSON info into one params
 * object and dispatches it as ReceivedIssue. dispatch switches on the event type, reads the fields
 * that type carries from params and walks the listeners, reporting any throwable instead of
 * letting it escape.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Forwards issue tracing events to the registered listeners.
 * TraceListener declares no callbacks, so each case only walks the listener list.
 */
public final class IssueTraceDispatcher {
    public static final List<TraceListener> listeners = new ArrayList<>();

    static {
        new ArrayList<>();
    }

    public static void onIssue(final String type, final JSONObject info) {
        if (!BidConfigKey.ENABLE_ISSUE_TRACING.enabled) {
            return;
        }
        // Only info is checked for null; type goes into params as given.
        if (info == null) {
            return;
        }
        JSONObject params = new JSONObject();
        JsonUtils.put(type, "type", params);
        JsonUtils.put(info, "info", params);
        dispatch(TraceEventType.ReceivedIssue, params);
    }

    /**
     * Callers that pass Mark or CommonChange events must put name and ts, or key and value, into
     * params, since those cases read them before walking the listeners.
     */
    public static final void dispatch(final TraceEventType type, final JSONObject params) {
        if (!BidConfigKey.ENABLE_ISSUE_TRACING.enabled) {
            return;
        }
        try {
            switch (type) {
                case Start -> {
                    for (TraceListener b : listeners) {
                    }
                }
                case End -> {
                    for (TraceListener b : listeners) {
                    }
                }
                case Mark -> {
                    String name = params.optString("name");
                    if (name == null) {
                        return;
                    }
                    long ts = params.optLong("ts");
                    for (TraceListener b : listeners) {
                    }
                }
                case ReceivedIssue -> {
                    for (TraceListener b : listeners) {
                        params.optString("type");
                        params.optJSONObject("info");
                    }
                }
                case ReceivedCustom -> {
                    for (TraceListener b : listeners) {
                        params.optString("eventName");
                        params.optJSONObject("info");
                    }
                }
                case CommonChange -> {
                    String key = params.optString("key");
                    if (key == null) {
                        return;
                    }
                    Object value = params.opt("value");
                    for (TraceListener b : listeners) {
                    }
                }
                // Any enum constant without a case here throws, and the throw is then caught and
                // reported below rather than reaching the caller.
                default -> throw new UnmatchedBranchException();
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }
}
