/*
 * Writes a fetched JSON config into preference storage, where each entry is an object holding a
 * "val" field. saveUnregistered saves a copy of the config without the keys found in
 * ConfigRegistry.configs, as one JSON string. Each apply method reads config[key].val, converts it
 * to one stored type and writes it to MirroredPreferenceStore.INSTANCE; a key absent from the
 * config is removed through resetKey. Each apply method catches any Throwable and reports it with
 * the key instead of throwing.
 */
package X;

import app.core.LibraConfigStore;
import app.core.MirroredPreferenceStore;
import core.ConfigRegistry;
import com.bytedance.ies.abmock.ConfigItem;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.Map;

import ensure.EnsureHelper;

/**
 * 准备配置。 <br>
 * 1. 从配置副本中剔除已注册的配置项，其余未注册的配置保存起来。 <br>
 * 2. 按类型处理各配置项的 "val" 值并写入存储，不存在的配置项重置。 <br>
 */
public final class ConfigPreparer {

    public static void saveUnregistered(JsonObject config) {
        // Deep copy, so removing registered keys below leaves the caller's config unchanged.
        JsonObject saved = config.deepCopy();
        Map<String, ConfigItem> registered = ConfigRegistry.configs;
        // iterate and remove registered configs (unknown remain in copy)
        for (Iterator<Map.Entry<String, JsonElement>> iterator = saved.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, JsonElement> entry = iterator.next();
            String key = entry.getKey();
            // When the registry map is null, nothing is removed and the whole config is saved.
            if (registered != null && registered.containsKey(key)) {
                iterator.remove();
            }
        }
        LibraConfigStore settings = LibraConfigStore.instance;
        // The write and the clearing of the cached libraConfig share one lock, so a thread locking
        // the same store never sees the new string next to the old cached value.
        synchronized (settings) {
            try {
                settings.prefs.putString("key_unregistered_libra_config", saved.toString());
                settings.libraConfig = null;
            } catch (Exception e) {
                // The failure is only printed, so the saved string may be missing afterwards.
                e.printStackTrace();
            }
        }
    }

    public static void resetKey(String key) {
        MirroredPreferenceStore.INSTANCE.remove(key);
    }

    public static void applyBoolean(String key, JsonObject config) {
        try {
            JsonObject node = config.getAsJsonObject(key);
            // A key whose entry is not an object, or whose "val" is JSON null, makes the Gson
            // getters throw a ClassCastException. That error is reported below; the key is not
            // reset.
            JsonPrimitive child = node != null ? node.getAsJsonPrimitive("val") : null;
            if (child != null) {
                // boolean values are stored as int 1/0
                if (child.isBoolean()) {
                    // putInt takes the value before the key, unlike putString and putBoolean; true
                    // is stored as 1 and false as 0.
                    MirroredPreferenceStore.INSTANCE.putInt(child.getAsBoolean() ? 1 : 0, key);
                } else {
                    // A number such as 3 is stored as 3, and the string "5" is parsed to 5. A
                    // non-numeric string throws and is reported.
                    MirroredPreferenceStore.INSTANCE.putInt(child.getAsInt(), key);
                }
            } else {
                resetKey(key);
            }
        } catch (Throwable ee) {
            EnsureHelper.report(ee + "  , key: " + key);
        }
    }

    public static void applyInt(String key, JsonObject config) {
        // As string
        try {
            JsonObject node = config.getAsJsonObject(key);
            JsonElement current = node != null ? node.get("val") : null;
            if (current != null && !(current instanceof JsonNull)) {
                // getAsString turns the number 42 into "42". An object or array value throws and
                // is reported.
                String value = current.getAsString();
                MirroredPreferenceStore.INSTANCE.putString(key, value);
            } else if (config.has(key)) {
                // The key is present but its val is missing or JSON null, so a null string is
                // stored instead of removing the key.
                MirroredPreferenceStore.INSTANCE.putString(key, (String) null);
            } else {
                resetKey(key);
            }
        } catch (Throwable ee) {
            EnsureHelper.report(ee + "  , key: " + key);
        }
    }

    public static void applyLong(String key, JsonObject config) {
        // As long
        try {
            JsonObject node = config.getAsJsonObject(key);
            JsonElement current = node != null ? node.get("val") : null;
            if (current != null && !(current instanceof JsonNull)) {
                MirroredPreferenceStore store = MirroredPreferenceStore.INSTANCE;
                long value = current.getAsLong();
                // Keys known to the mirror are also written to the mirror's own prefs, before the
                // main prefs.
                if (store.mirror.hasLaunchKey(key)) {
                    store.mirror.store.getPrefs().putLong(key, value);
                }
                store.getPrefs().putLong(key, value);
            } else {
                resetKey(key);
            }
        } catch (Throwable ee) {
            EnsureHelper.report(ee + "  , key: " + key);
        }
    }

    public static void applyDouble(String key, JsonObject config) {
        // As double
        try {
            JsonObject node = config.getAsJsonObject(key);
            JsonElement current = node != null ? node.get("val") : null;
            if (current != null && !(current instanceof JsonNull)) {
                MirroredPreferenceStore store = MirroredPreferenceStore.INSTANCE;
                double value = current.getAsDouble();
                if (store.mirror.hasLaunchKey(key)) {
                    store.mirror.store.getPrefs().putDouble(key, value);
                }
                store.getPrefs().putDouble(key, value);
            } else {
                resetKey(key);
            }
        } catch (Throwable ee) {
            EnsureHelper.report(ee + "  , key: " + key);
        }
    }

    public static void applyFloat(String key, JsonObject config) {
        // As float
        try {
            JsonObject node = config.getAsJsonObject(key);
            JsonElement current = node != null ? node.get("val") : null;
            if (current != null && !(current instanceof JsonNull)) {
                MirroredPreferenceStore store = MirroredPreferenceStore.INSTANCE;
                // Narrowing to float can lose precision, for example for 0.1.
                float value = current.getAsFloat();
                if (store.mirror.hasLaunchKey(key)) {
                    store.mirror.store.getPrefs().putFloat(key, value);
                }
                store.getPrefs().putFloat(key, value);
            } else {
                resetKey(key);
            }
        } catch (Throwable ee) {
            EnsureHelper.report(ee + "  , key: " + key);
        }
    }

    public static void applyScalar(String key, JsonObject config) {
        try {
            JsonObject node = config.getAsJsonObject(key);
            JsonPrimitive child = node != null ? node.getAsJsonPrimitive("val") : null;
            if (child != null) {
                // numbers are stored as boolean value != 0
                if (child.isNumber()) {
                    // A number is stored as a boolean: 2 gives true and 0 gives false. 0.5 also
                    // gives false, because getAsInt drops the fraction.
                    MirroredPreferenceStore.INSTANCE.putBoolean(key, child.getAsInt() != 0);
                } else {
                    // A string is parsed, so only text equal to "true", ignoring case, gives true.
                    MirroredPreferenceStore.INSTANCE.putBoolean(key, child.getAsBoolean());
                }
            } else {
                resetKey(key);
            }
        } catch (Throwable ee) {
            EnsureHelper.report(ee + "  , key: " + key);
        }
    }

    public static void applyString(String key, JsonObject config) {
        // As string
        try {
            JsonObject node = config.getAsJsonObject(key);
            JsonElement current = node != null ? node.get("val") : null;
            if (current != null && !(current instanceof JsonNull)) {
                // toString keeps the JSON form, so the string abc is stored with its quotes, and
                // objects are stored as JSON text; this differs from getAsString in applyInt.
                String value = current.toString();
                MirroredPreferenceStore.INSTANCE.putString(key, value);
            } else if (config.has(key)) {
                MirroredPreferenceStore.INSTANCE.putString(key, (String) null);
            } else {
                resetKey(key);
            }
        } catch (Throwable ee) {
            EnsureHelper.report(ee + "  , key: " + key);
        }
    }

    public static void applyStringArray(String key, JsonObject config) {
        // As array
        try {
            JsonObject node = config.getAsJsonObject(key);
            JsonElement current = node != null ? node.get("val") : null;
            if (current != null && !(current instanceof JsonNull)) {
                // A val of ["a","b"] becomes {"a","b"}. A val that is not an array fails to parse
                // and is reported.
                String [] value = ((Gson) MirroredPreferenceStore.INSTANCE.gson.getValue()).fromJson(current, String[].class);
                MirroredPreferenceStore.INSTANCE.putStringArray(key, value);
            } else if (config.has(key)) {
                // The key is present with a missing or null val, so a null array is stored.
                MirroredPreferenceStore.INSTANCE.putStringArray(key, (String []) null);
            } else {
                resetKey(key);
            }
        } catch (Throwable ee) {
            EnsureHelper.report(ee + "  , key: " + key);
        }
    }
}
