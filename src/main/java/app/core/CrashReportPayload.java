/*
 * For LAUNCH crashes, the constructor reads the first object of the metadata's "data" array, or a
 * new empty object when that array is absent, then reads "header"; no result is kept.
 */
package app.core;

import com.bytedance.crash.CrashType;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashReportPayload {
    public CrashReportPayload(CrashType type, JSONObject metadata) {
        if (type == CrashType.LAUNCH) {
            JSONArray array = (JSONArray) metadata.opt("data");
            if (array != null) {
                array.optJSONObject(0);
            } else {
                new JSONObject();
            }
        }

        metadata.optJSONObject("header");
    }
}
