/*
 * Builds a string-to-string parameter map and hands it to AppLogV3Logger.logEvent under the given
 * event name.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a relation action (see RelationEventType) on a user through AppLog. Optional fields that
 * are null are left out.
 */
public final class RelationEventReporter {
    public static void report(String event, String toUserId, int type, String enterFrom, String previousPage) {
        Map<String, String> params = new HashMap<>();
        // toUserId is put even when null, since only the two later fields are checked.
        params.put("to_user_id", toUserId);
        // The int is sent as its decimal string, so a type of 1 becomes "1".
        params.put("follow_type", String.valueOf(type));
        if (enterFrom != null) {
            params.put("enter_from", enterFrom);
        }
        if (previousPage != null) {
            params.put("previous_page", previousPage);
        }
        AppLogV3Logger.logEvent(event, params);
    }
}
