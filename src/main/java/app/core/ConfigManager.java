/*
 * Keeps the per-key registry of settings update listeners and applies incoming settings payloads
 * to the shared stores. Listener keys come from AbSettings.getKey, which reads a settings class's
 * annotations. applyPayload updates ConfigInitializer keys, per-key value sources and version ids.
 * When the payload has an overrides section, it also refreshes the AB configs, clears the
 * ConfigCache and notifies every registered key. Notification copies the listener lists under the
 * map's lock and posts the copy to the main looper, so callbacks run on the main thread.
 */
package app.core;

import core.ConfigRegistry;
import android.app.Application;
import android.os.Looper;

import com.bytedance.ies.abmock.ConfigItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import handler.AsyncTraceHandler;

/**
 * Central configuration manager
 */
public final class ConfigManager {

    public static volatile ConfigManager instance;

    /**
     * Maps each settings key to its listeners in registration order; registerListener,
     * notifyListeners and applyPayload all synchronize on this map before touching it.
     */
    public final Map<String, List<UpdateListener>> listeners = new HashMap<>();
    public final UpdateLock lock = new UpdateLock();

    public volatile AbMockClient client;
    public volatile AbMockClient fallbackClient;
    public Application application;
    public ExperimentValueReader settingsSource;
    public volatile Boolean initialized;

    /**
     * Sets the same flag on each key in list order through ConfigInitializer.setKeyFlag; an empty
     * list does nothing.
     */
    public static void setKeyFlags(List<String> keys, boolean flag) {
        for (String key : keys) {
            ConfigInitializer.setKeyFlag(key, flag);
        }
    }

    /**
     * Get singleton instance of ConfigManager.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public final boolean isReady() {
        if (initialized == null) {
            client.init();
            initialized = false;
        }
        return initialized.booleanValue();
    }

    /**
     * An empty key set returns before any copying or posting. Each list is copied inside the lock,
     * so NotifyListenersTask iterates a snapshot without the lock held, and listeners registered
     * after this call are not notified by it.
     */
    public final void notifyListeners(Set<String> keys) {
        if (keys.isEmpty()) {
            return;
        }
        HashMap snapshot = new HashMap();
        synchronized (this.listeners) {
            for (Map.Entry<String, List<UpdateListener>> entry : this.listeners.entrySet()) {
                ArrayList copy = new ArrayList(entry.getValue());
                snapshot.put(entry.getKey(), copy);
            }
        }
        Looper mainLooper = Looper.getMainLooper();
        new AsyncTraceHandler(mainLooper).post(new NotifyListenersTask(keys, snapshot));
    }

    /**
     * A null listener, a class with no key annotation (getKey throws) or a null key is ignored
     * silently. Registering a listener already present for the key, judged by equals, adds
     * nothing, and a key mapped to a null list drops the registration.
     */
    public final void registerListener(Class<?> cls, UpdateListener listener) {
        if (listener != null) {
            String key;
            try {
                AbSettings.getInstance();
                key = AbSettings.getKey(cls);
                if (key == null) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            synchronized (this.listeners) {
                List<UpdateListener> list;
                if (listeners.containsKey(key)) {
                    list = listeners.get(key);
                    if (list == null) {
                        return;
                    }
                } else {
                    list = new ArrayList<>();
                    listeners.put(key, list);
                }
                if (!list.contains(listener)) {
                    list.add(listener);
                }
            }
        }
    }

    /**
     * Each section is applied only when it is non-null. For settings, every key in
     * ConfigRegistry.configs is looked up in the payload: keys missing from it lose their value
     * source and stored version id, and a failure on one key skips only that key.
     */
    public final void applyPayload(SettingsPayload payload) {
        JsonObject extras = payload.extras;
        if (extras != null) {
            ConfigInitializer.applyKeys(extras, payload.keys);
        }
        JsonObject settings = payload.settings;
        if (settings != null) {
            SettingsRegistry registry = SettingsRegistry.instance;
            for (Map.Entry<String, ConfigItem> entry : ConfigRegistry.configs.entrySet()) {
                String key = entry.getKey();
                if (key != null) {
                    try {
                        JsonObject settingsPayload = settings.getAsJsonObject(key);
                        JsonElement versionId;
                        if (settingsPayload != null) {
                            JsonElement type = settingsPayload.get("type");
                            versionId = settingsPayload.get("vid");
                            if (type != null) {
                                SettingValueSource valueSource = SettingValueSource.UNKNOWN;
                                // Example: {"type": 1, "vid": 42} records PRECISE_EXP and stores
                                // 42. A type outside 0 to 3 records UNKNOWN, and an entry without
                                // type removes the source but still stores its vid.
                                switch (type.getAsInt()) {
                                    case 0:
                                        valueSource = SettingValueSource.EXP;
                                        break;
                                    case 1:
                                        valueSource = SettingValueSource.PRECISE_EXP;
                                        break;
                                    case 2:
                                        valueSource = SettingValueSource.CONFIG_CENTER;
                                        break;
                                    case 3:
                                        valueSource = SettingValueSource.CUSTOM_LOADER;
                                        break;
                                }
                                registry.settings.put(key, valueSource);
                            } else {
                                registry.settings.remove(key);
                            }
                        } else {
                            versionId = null;
                            registry.settings.remove(key);
                        }
                        if (versionId != null) {
                            int vid = versionId.getAsInt();
                            AppServices.INSTANCE.registry.getConfigStore().putInt(key, vid);
                        } else {
                            AppServices.INSTANCE.registry.getConfigStore().remove(key);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        JsonObject overrides = payload.overrides;
        if (overrides != null) {
            ConfigPreparer.populateAbConfigs(overrides);
            Set<String> set;
            synchronized (this.listeners) {
                set = new HashSet<>(this.listeners.keySet());
            }
            // The value cache is cleared before notifying, so listeners that read through
            // AbSettings fetch new values rather than cached ones. Every key with listeners is
            // notified, not only the keys that changed.
            ConfigCache.getInstance().cache.clear();
            notifyListeners(set);
        }
    }

    public final void flush() {
        if (this.client != null) {
            this.client.getClass();
        }
    }
}
