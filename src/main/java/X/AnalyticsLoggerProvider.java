/*
 * Singleton that forwards actions to AppLogV3Logger; logCancel derives its event name from the
 * action.
 */
package X;

import app.core.AppLogV3Logger;

import java.util.Collections;
import java.util.Map;

/**
 * The logger of user actions on a video (repost, cancel), sent as app events.
 */
public final class AnalyticsLoggerProvider {
    private static final AnalyticsLoggerProvider LOGGER = new AnalyticsLoggerProvider();

    private AnalyticsLoggerProvider() {
    }

    public static AnalyticsLoggerProvider getLogger() {
        return LOGGER;
    }

    public void logAction(String action, Map<String, String> params) {
        AppLogV3Logger.logEvent(action, params);
    }

    public void logCancel(String action, String itemId) {
        // The cancel event is named by prefix, so action "repost" gives "cancel_repost", with
        // item_id as its only parameter in an unmodifiable map.
        AppLogV3Logger.logEvent("cancel_" + action, Collections.singletonMap("item_id", itemId));
    }
}
