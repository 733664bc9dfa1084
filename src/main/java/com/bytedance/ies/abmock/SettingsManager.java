package com.bytedance.ies.abmock;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/**
 * Holds the latest settings JSON, one entry per settings key, and parses an entry into its model
 * when asked. A key that is missing, null or fails to parse yields the caller's default.
 */
public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    private final Gson gson = new Gson();
    private volatile JsonObject settings = new JsonObject();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the settings response; the keys it carries replace the ones held before.
     */
    public void updateSettings(JsonObject response) {
        JsonObject merged = settings.deepCopy();
        for (String key : response.keySet()) {
            merged.add(key, response.get(key));
        }
        settings = merged;
    }

    public <T> T getValue(String key, Class<T> type, T defaultValue) {
        JsonElement element = settings.get(key);
        if (element == null || element.isJsonNull()) {
            return defaultValue;
        }
        try {
            T value = gson.fromJson(element, type);
            return value != null ? value : defaultValue;
        } catch (JsonParseException e) {
            return defaultValue;
        }
    }
}
