package X;

import com.ss.android.common.applog.AppLog;

import bolts.Task;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Executor;

/** The app's event reporting: every event goes to AppLog as a V3 event. */
public final class EventLogger2 {
    public static void onEventV3(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    public static void log(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    /** Map parameters are sent as the fields of one JSON object; a null map sends none. */
    public static void onEvent(String event, Map<String, String> params) {
        AppLog.onEventV3(event, params == null ? new JSONObject() : new JSONObject(params));
    }

    /** Where event work runs: off the main thread. */
    public static Executor getExecutor() {
        return Task.BACKGROUND_EXECUTOR;
    }
}
