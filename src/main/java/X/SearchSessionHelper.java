package X;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The current search session: its id, the group (video) id it started from, and the events saved
 * per session id.
 */
public final class SearchSessionHelper {
    private static final String sessionPrefix = System.currentTimeMillis() + "_";
    private static final Map<String, String[]> savedEvents = new ConcurrentHashMap<>();
    private static volatile String sessionId;
    private static volatile String groupId;

    private SearchSessionHelper() {
    }

    public static String getSessionPrefix() {
        return sessionPrefix;
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static void reset() {
        sessionId = null;
    }

    public static void saveEvent(String id, String event, String word) {
        savedEvents.put(id, new String[] {event, word});
    }

    public static void setGroupId(String id) {
        groupId = id;
    }

    public static String getGroupId() {
        return groupId;
    }

    public static String getCurrentSessionId() {
        String id = sessionId;
        return id == null ? "" : id;
    }

    /** The session id saved for key, or the current one when key is null or unknown. */
    public static String getSessionId(String key) {
        if (key != null && savedEvents.containsKey(key)) {
            return key;
        }
        return getCurrentSessionId();
    }
}
