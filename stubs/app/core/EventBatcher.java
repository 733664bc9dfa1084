// Stand-in for the lite-QUIC request-log helpers (TTNet's QUIC client is not published): JSON values, the metric
// entries the QUIC engine hands over (each a JSON object of strings), durations between two marks, and whether a
// finished request is logged (every one is).
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class EventBatcher {
    private EventBatcher() {
    }

    public static Object toJsonValue(String value) {
        return value == null ? JSONObject.NULL : value;
    }

    public static List<Map<String, String>> toMapList(List<String> entries) {
        List<Map<String, String>> maps = new ArrayList<>();
        for (String entry : entries) {
            Map<String, String> map = new HashMap<>();
            try {
                JSONObject json = new JSONObject(entry);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, json.optString(key));
                }
            } catch (Exception e) {
                continue;
            }
            maps.add(map);
        }
        return maps;
    }

    /** end - start when both marks are set (positive) and in order, else -1. */
    public static long duration(long end, long start) {
        return end > 0 && start > 0 && end >= start ? end - start : -1L;
    }

    public static boolean shouldReport(HttpRequestInfo request, int resultCode) {
        return true;
    }
}
