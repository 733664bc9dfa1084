/*
 * Flattens a resource-load JSON report into one map of prefixed keys and passes that map to
 * monitorCore.recordPerf. A null monitor makes the call do nothing.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class ResLoadPerfFlattener {
    public static final int DEFAULT_ZERO = 0;

    public static void flattenPerf(MonitorCore monitorCore, JSONObject json, String prefix) {
        if (monitorCore != null) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            // A report with no "res_load_perf" object whose "res_loader_name" is "forest" is
            // copied whole, with every top-level key prefixed. For example, prefix "p_" turns key
            // "cost" into "p_cost".
            if ((json.optJSONObject("res_load_perf") == null) && json.optString("res_loader_name").equals("forest")) {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String nextKey = keys.next();
                    linkedHashMap.put(prefix + nextKey, json.opt(nextKey));
                }
            } else {
                // Every other report needs all three objects, "res_load_perf", "res_loader_info"
                // and "res_info". If any one is missing, the method returns and records nothing.
                JSONObject perfJson = json.optJSONObject("res_load_perf");
                if (perfJson == null) {
                    return;
                }
                JSONObject loaderInfoJson = json.optJSONObject("res_loader_info");
                if (loaderInfoJson == null) {
                    return;
                }
                JSONObject resInfoJson = json.optJSONObject("res_info");
                if (resInfoJson == null) {
                    return;
                }
                // Copies in this order: loader info, then resource info, then perf. Because a
                // later put replaces an earlier one, perf wins when keys collide. For example,
                // loader info {"t":1} and perf {"t":2} leave "p_t" as 2.
                Iterator<String> keys2 = loaderInfoJson.keys();
                while (keys2.hasNext()) {
                    String nextKey2 = keys2.next();
                    linkedHashMap.put(prefix + nextKey2, loaderInfoJson.opt(nextKey2));
                }
                Iterator<String> keys3 = resInfoJson.keys();
                while (keys3.hasNext()) {
                    String nextKey3 = keys3.next();
                    linkedHashMap.put(prefix + nextKey3, resInfoJson.opt(nextKey3));
                }
                Iterator<String> keys4 = perfJson.keys();
                while (keys4.hasNext()) {
                    String nextKey4 = keys4.next();
                    linkedHashMap.put(prefix + nextKey4, perfJson.opt(nextKey4));
                }
            }
            monitorCore.recordPerf(linkedHashMap);
        }
    }
}
