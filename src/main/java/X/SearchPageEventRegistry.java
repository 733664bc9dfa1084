/*
 * Keeps static, unsynchronized slots for the search page listeners, their bus subscription flag
 * and their callback. report builds the search event's JSON params and sends them through
 * AppLogEventLogger.
 */
package X;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The search page listeners and their EventBus subscription, and the search event a search
 * started from a video reports.
 */
public final class SearchPageEventRegistry {
    public static List<SearchPageListener> listeners;
    public static boolean isRegistered;
    public static SearchEventCallback callback;

    private SearchPageEventRegistry() {
    }

    public static void report(Aweme aweme, String keyword, String searchTime, String requestId, String enterFrom,
            Map<String, String> extra) {
        JSONObject params = new JSONObject();
        try {
            params.put("search_keyword", keyword);
            // A null video gives an empty group_id and a null request id an empty request_id, so
            // both keys are always present.
            params.put("group_id", aweme == null ? "" : aweme.aid);
            params.put("request_id", requestId == null ? "" : requestId);
            // JSONObject.put with a null value removes the key, so a null enterFrom, searchTime or
            // keyword leaves that key out.
            params.put("enter_from", enterFrom);
            params.put("search_time", searchTime);
            if (extra != null) {
                // The extra entries go in last, so an extra key such as enter_from overwrites the
                // value set above.
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException ignored) {
        }
        AppLogEventLogger.onEventV3("search", params);
    }
}
