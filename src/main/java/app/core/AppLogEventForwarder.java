package app.core;

import android.content.Context;

import java.util.Objects;

import org.json.JSONObject;

/**
 * Forwards both event styles to their loggers; the enabled check never blocks forwarding.
 */
public final class AppLogEventForwarder implements EventLogger {
    public AppLogEventForwarder() {
    }

    @Override
    public final void onEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        if (AsyncEventBus.isEnabled()) {
            // The string form is computed but not used.
            Objects.toString(extJson);
        }
        // Forwarded whether or not the bus is enabled, with extJson passed on unchanged.
        LegacyEventLogger.onEvent(context, category, tag, label, value, extValue, extJson);
    }

    @Override
    public final void onEventV3(String event, JSONObject params) {
        if (AsyncEventBus.isEnabled()) {
            // The string form is computed but not used.
            Objects.toString(params);
        }
        // V3 events go to AppLogV3Logger, not the legacy logger.
        AppLogV3Logger.logEvent(event, params);
    }
}
