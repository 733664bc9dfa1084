// Stand-in for ByteDance HybridKit's monitor reporter (the hybrid monitor SDK is not in this build): the custom info
// reported for a session is kept, by session id (the latest report per session).
package X;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HybridReporter {
    public static final HybridReporter instance = new HybridReporter();

    public final Map<String, Map<String, Object>> infoBySession = new ConcurrentHashMap<>();

    public void info(String sessionId, Map<String, ?> info) {
        if (sessionId != null && info != null) {
            infoBySession.put(sessionId, new java.util.LinkedHashMap<>(info));
        }
    }
}
