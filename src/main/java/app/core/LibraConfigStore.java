/*
 * Lazily parses the JSON object stored in prefs under "key_unregistered_libra_config" and caches
 * it in the singleton for per-key lookups.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class LibraConfigStore {

    public static final LibraConfigStore instance = new LibraConfigStore();

    public final KeyValueStore prefs = AppServices.INSTANCE.registry.serviceB();

    public volatile JsonObject libraConfig;
    public Gson gson;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock. "{}" is the
     * fallback string; if parsing throws, the field stays null, null is returned and the next call
     * retries.
     */
    public final JsonObject getLibraConfig() {
        if (libraConfig == null) {
            synchronized (LibraConfigStore.class) {
                if (libraConfig == null) {
                    try {
                        String jsonStr = prefs.getString("key_unregistered_libra_config", "{}");
                        if (gson == null) {
                            gson = new Gson();
                        }
                        libraConfig = (JsonObject) gson.fromJson(jsonStr, JsonObject.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return libraConfig;
    }

    /**
     * 提供给外部使用的便捷方法：直接取 val
     */
    public final JsonElement getConfigValue(String key) {
        // Gives the entry's "val" member only when the entry is a JSON object; otherwise, or if
        // loading failed, null.
        JsonObject config = getLibraConfig();
        if (config != null) {
            JsonElement element = config.get(key);
            if (element instanceof JsonObject) {
                return ((JsonObject) element).get("val");
            }
        }
        return null;
    }
}
