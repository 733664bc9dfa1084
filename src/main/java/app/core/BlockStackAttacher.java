/*
 * Copies onto an event the trace of the first recorded stack whose time falls inside the event's
 * time window, and swallows any error that occurs.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlockStackAttacher {
    public static void attachBlockStack(JSONArray stacks, JSONObject event, long startTime, boolean isCurrentMessage) {
        try {
            // The window length comes from currentMessageCost for the current message and from
            // duration otherwise; a missing key gives 0.
            long duration = isCurrentMessage ? event.optLong("currentMessageCost") : event.optLong("duration");
            if (stacks != null) {
                long endTime = startTime + duration;
                int i = 0;
                int length = stacks.length();
                while (i < length) {
                    JSONObject stack = stacks.optJSONObject(i);
                    long time = stack.optLong("time");
                    // Both bounds are inclusive. With startTime 1000 and a duration of 50, a stack
                    // at 1050 matches. The loop stops at the first matching stack.
                    if (time >= startTime && time <= endTime) {
                        String trace = stack.optString("trace");
                        if (trace != null) {
                            MonitorJsonUtils.putValue(trace, "block_stack", event);
                            return;
                        }
                        return;
                    }
                    i++;
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
