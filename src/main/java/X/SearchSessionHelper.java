/*
 * Keeps the search session state in statics. These are a prefix fixed at class load from the
 * current millis, the current id (setSessionId maps null to empty), a group id, and an event and
 * word pair saved per session id. getSessionId prefers a key that has a saved pair.
 */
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
    /** The current session id; empty when there is none. */
    public static volatile String currentSessionId = "";
    private static volatile String groupId;

    private SearchSessionHelper() {
    }

    public static String getSessionPrefix() {
        return sessionPrefix;
    }

    public static void setSessionId(String id) {
        currentSessionId = id == null ? "" : id;
    }

    public static void reset() {
        currentSessionId = "";
    }

    public static void saveEvent(String id, String event, String word) {
        // A second save under the same id replaces the earlier pair.
        savedEvents.put(id, new String[] {event, word});
    }

    public static void setGroupId(String id) {
        groupId = id;
    }

    /** The session id saved for key, or the current one when key is null or unknown. */
    public static String getSessionId(String key) {
        // Example: after saveEvent(s1, ...), getSessionId(s1) gives s1, while getSessionId(s2)
        // gives the current id.
        if (key != null && savedEvents.containsKey(key)) {
            return key;
        }
        return currentSessionId;
    }
}
