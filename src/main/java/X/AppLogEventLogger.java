/*
 * Sends analytics events through AppLog.onEventV3, whatever entry point a caller uses. The
 * JSONObject forms pass their params straight through, and the Map form copies its entries into a
 * new JSON object. The comment-search-word helpers build the same four fields from a
 * CommentSearchWord and then send. The single-thread executor is only handed out; none of these
 * methods submit to it, so they send on the calling thread.
 */
package X;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's event reporting: every event goes to AppLog as a V3 event. */
public final class AppLogEventLogger {
    /**
     * One worker thread, so tasks submitted to it run one at a time in submission order.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /** The executor event logging runs on, off the main thread. */
    public static Executor getExecutor() {
        return EXECUTOR;
    }
    public static void onEventV3(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    public static void log(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    public static void logEvent(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    /** Map parameters are sent as the fields of one JSON object; a null map sends none. */
    public static void onEvent(String event, Map<String, String> params) {
        AppLog.onEventV3(event, params == null ? new JSONObject() : new JSONObject(params));
    }

    /**
     * Always returns null; the event has already been sent by then.
     */
    public static Object logShow(CommentSearchWord word) {
        onEventV3("comment_search_word_show", commentSearchWordParams(word));
        return null;
    }

    public static Object logClick(CommentSearchWord word) {
        onEventV3("comment_search_word_click", commentSearchWordParams(word));
        return null;
    }

    public static Object logOpen(CommentSearchWord word) {
        onEventV3("comment_search_word_open", commentSearchWordParams(word));
        return null;
    }

    /**
     * A missing aweme, wordId or requestId is sent as "" so those keys are always present, while
     * keyword is put as-is and a null keyword leaves its key out.
     */
    private static JSONObject commentSearchWordParams(CommentSearchWord word) {
        JSONObject params = new JSONObject();
        try {
            params.put("group_id", word.aweme == null ? "" : word.aweme.aid);
            params.put("search_keyword", word.keyword);
            params.put("word_id", word.wordId == null ? "" : word.wordId);
            params.put("request_id", word.requestId == null ? "" : word.requestId);
        } catch (org.json.JSONException ignored) {
        }
        return params;
    }
}
