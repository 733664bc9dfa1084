/*
 * Keeps one process-wide settings snapshot as a JsonObject and converts single keys to typed
 * values on demand. updateSettings merges the response into a private deep copy and swaps it in
 * with one volatile write. It then calls every registered watcher. getValue reads whichever
 * snapshot is current and lets Gson convert the key's element, so readers never see a half-merged
 * object.
 */
package com.bytedance.ies.abmock;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.core.UpdateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the latest settings JSON, one entry per settings key, and parses an entry into its model
 * when asked. A key that is missing, null or fails to parse yields the caller's default.
 */
public final class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    private final Gson gson = new Gson();
    /**
     * Only updateSettings assigns this field, and always with a fully built copy, so a published
     * object is not modified afterwards and getValue can read it without a lock.
     */
    private volatile JsonObject settings = new JsonObject();
    /**
     * Copy-on-write, so a watcher may register during a notification without disturbing the loop
     * in updateSettings.
     */
    private final List<SettingsWatcher> watchers = new CopyOnWriteArrayList<>();
    /** Told (through ListenerNotifier) once an A/B common answer has been stored. */
    public final List<UpdateListener> listeners = new ArrayList<>();

    /** Told each time a settings response has been taken. */
    public interface SettingsWatcher {
        void onSettingsUpdated();
    }

    public void addSettingsWatcher(SettingsWatcher watcher) {
        watchers.add(watcher);
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the settings response; the keys it carries replace the ones held before.
     */
    public void updateSettings(JsonObject response) {
        // Merging into a copy leaves the published object untouched until the swap. Keys absent
        // from the response survive: held {a:1,b:2} plus response {b:3} gives {a:1,b:3}.
        JsonObject merged = settings.deepCopy();
        for (String key : response.keySet()) {
            merged.add(key, response.get(key));
        }
        settings = merged;
        // Watchers run on the caller's thread after the new snapshot is assigned, so a watcher
        // calling getValue sees the merged values.
        for (SettingsWatcher watcher : watchers) {
            watcher.onSettingsUpdated();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getValue(key, Boolean.class, defaultValue);
    }

    public <T> T getValue(String key, Class<T> type, T defaultValue) {
        JsonElement element = settings.get(key);
        if (element == null || element.isJsonNull()) {
            return defaultValue;
        }
        try {
            T value = gson.fromJson(element, type);
            // A null conversion result also falls back to the default, the same as a parse error.
            return value != null ? value : defaultValue;
        } catch (JsonParseException e) {
            return defaultValue;
        }
    }
}
