// Stand-in for ByteDance push SDK's config store: keeps the engine config the SDK starts with and the
// device ids (clientudid, device_id, install_id) push registration goes out with, in memory.
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class PushConfigStore {
    private volatile PushEngineConfig config;
    private final Map<String, String> ids = new HashMap<>();

    public void setConfig(PushEngineConfig config) {
        this.config = config;
    }

    public PushEngineConfig getConfig() {
        return config;
    }

    public synchronized void saveIds(Map<String, String> newIds) {
        ids.putAll(newIds);
    }

    public synchronized Map<String, String> getIds() {
        return new HashMap<>(ids);
    }
}
