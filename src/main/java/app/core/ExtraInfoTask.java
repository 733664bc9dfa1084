/*
 * Returns a fresh HashMap holding a copy of the session provider's extra map for sourceKey, or an
 * empty map when the provider is null or returns a null or empty map.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ExtraInfoTask implements Callable {
    public final SessionInfoProvider sessionInfo;
    public final String sourceKey;

    public ExtraInfoTask(PlayerScene scene, SessionInfoProvider sessionInfo, String sourceKey) {
        this.sessionInfo = sessionInfo;
        this.sourceKey = sourceKey;
    }

    @Override
    public final Object call() {
        SessionInfoProvider sessionInfo = this.sessionInfo;
        String sourceKey = this.sourceKey;

        // The result is a new map, so callers that change it do not touch the provider's map.
        HashMap map = new HashMap();
        if (sessionInfo != null) {
            HashMap<String, Object> extraMap = sessionInfo.getExtraMap(sourceKey);
            if (extraMap != null && !extraMap.isEmpty()) {
                map.putAll(extraMap);
            }
        }
        return map;
    }
}
