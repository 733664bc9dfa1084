/*
 * Copies typed values from a JSON object into the shared preference store, one key per call. Each
 * reader has three outcomes: a present value is converted and written with the matching put call,
 * an absent key removes any stale stored value, and a failed conversion is reported. Conversion
 * happens in the put call's argument before anything is written, so on failure the previous value
 * stays. readJson, readString and readStringArray store an explicit JSON null as a null value.
 * readFloat, readDouble and readLong treat null like an absent key. readBoolean and readInt report
 * a null instead.
 */
package core;

import app.core.MirroredPreferenceStore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ensure.EnsureHelper;

/**
 * Each reader copies one key from the JSON object into MirroredPreferenceStore.INSTANCE. Every
 * Throwable is caught and reported with the key, so a bad value never reaches the caller.
 */
public final class ConfigValueWriter {
    /**
     * 读取任意JSON实验参数，以JSON文本保存
     */
    public static void readJson(String key, JsonObject json) {
        try {
            JsonElement element = json.get(key);

            // The value is stored as serialized JSON text, so an object {"a":1} is saved as the
            // string {"a":1} and a string value keeps its quotes.
            if (element != null && !element.isJsonNull()) {
                MirroredPreferenceStore.INSTANCE.putString(key, element.toString());
            } else if (json.has(key)) {
                MirroredPreferenceStore.INSTANCE.putString(key, null); // 显示存在空值
            } else {
                MirroredPreferenceStore.INSTANCE.remove(key); // 键不存在，清除旧值
            }
        } catch (Throwable e) {
            EnsureHelper.report(e + "  , key: " + key);
        }
    }

    /**
     * 读取float实验参数
     */
    public static void readFloat(String key, JsonObject json) {
        try {
            JsonElement element = json.get(key);

            if (element != null && !element.isJsonNull()) {
                // A numeric string such as "1.5" also converts. An object or array value throws
                // here, before putFloat runs.
                MirroredPreferenceStore.INSTANCE.getPrefs().putFloat(key, element.getAsFloat());
            } else {
                MirroredPreferenceStore.INSTANCE.remove(key);
            }
        } catch (Throwable e) {
            EnsureHelper.report(e + "  , key: " + key);
        }
    }


    /**
     * 读取boolean实验参数
     */
    public static void readBoolean(String key, JsonObject json) {
        try {
            // The cast to a primitive throws for an explicit null, an array or an object. Those
            // cases are reported and never reach the remove branch.
            JsonPrimitive element = json.getAsJsonPrimitive(key);

            if (element != null) {
                // Any nonzero integer counts as true, so 2 is stored as true and 0 as false.
                if (element.isNumber()) {
                    MirroredPreferenceStore.INSTANCE.getPrefs().putBoolean(key, element.getAsInt() != 0);
                } else {
                    // Strings are parsed leniently: "true" gives true, while "yes" gives false
                    // rather than an error.
                    MirroredPreferenceStore.INSTANCE.getPrefs().putBoolean(key, element.getAsBoolean());
                }
            } else {
                MirroredPreferenceStore.INSTANCE.remove(key);
            }
        } catch (Throwable e) {
            EnsureHelper.report(e + "  , key: " + key);
        }
    }


    /**
     * 读取int实验参数
     */
    public static void readInt(String key, JsonObject json) {
        try {
            JsonPrimitive num = json.getAsJsonPrimitive(key);

            if (num != null) {
                if (num.isBoolean()) {
                    // Booleans map onto integers, true to 1 and false to 0.
                    MirroredPreferenceStore.INSTANCE.getPrefs().putInt(key, num.getAsBoolean() ? 1 : 0);
                } else {
                    // A numeric string such as "12" converts to 12. A string like "abc" throws and
                    // is reported.
                    MirroredPreferenceStore.INSTANCE.getPrefs().putInt(key, num.getAsInt());
                }
            } else {
                MirroredPreferenceStore.INSTANCE.remove(key);
            }
        } catch (Throwable e) {
            EnsureHelper.report(e + "  , key: " + key);
        }
    }

    /**
     * 读取string实验参数
     */
    public static void readString(String key, JsonObject json) {
        try {
            JsonElement element = json.get(key);

            if (element != null && !element.isJsonNull()) {
                // Unlike readJson, the quotes are dropped: the JSON string "abc" is stored as abc.
                MirroredPreferenceStore.INSTANCE.putString(key, element.getAsString());
            } else if (json.has(key)) {
                MirroredPreferenceStore.INSTANCE.putString(key, null); // 显示存在空值
            } else {
                MirroredPreferenceStore.INSTANCE.remove(key); // 键不存在，清除旧值
            }
        } catch (Throwable e) {
            EnsureHelper.report(e + "  , key: " + key);
        }
    }

    /**
     * 读取double实验参数
     */
    public static void readDouble(String key, JsonObject json) {
        try {
            JsonElement element = json.get(key);

            if (element != null && !element.isJsonNull()) {
                MirroredPreferenceStore.INSTANCE.getPrefs().putDouble(key, element.getAsDouble());
            } else {
                MirroredPreferenceStore.INSTANCE.remove(key);
            }
        } catch (Throwable e) {
            EnsureHelper.report(e + "  , key: " + key);
        }
    }

    /**
     * 读取long实验参数
     */
    public static void readLong(String key, JsonObject json) {
        try {
            JsonElement element = json.get(key);

            if (element != null && !element.isJsonNull()) {
                // As in readFloat and readDouble, an explicit null removes the key instead of
                // being stored.
                MirroredPreferenceStore.INSTANCE.getPrefs().putLong(key, element.getAsLong());
            } else {
                MirroredPreferenceStore.INSTANCE.remove(key);
            }
        } catch (Throwable e) {
            EnsureHelper.report(e + "  , key: " + key);
        }
    }

    /**
     * 读取String数组实验参数
     */
    public static void readStringArray(String key, JsonObject json) {
        try {
            JsonElement array = json.get(key);

            if (array != null) {
                // An explicit JSON null also enters this branch and converts to a null array. A
                // value that is not an array of strings throws and is reported.
                String[] value = ((Gson) MirroredPreferenceStore.INSTANCE.gson.getValue()).fromJson(array, String[].class);
                MirroredPreferenceStore.INSTANCE.getPrefs().putStringArray(key, value);
            } else if (json.has(key)) {
                MirroredPreferenceStore.INSTANCE.getPrefs().putStringArray(key, null);
            } else {
                MirroredPreferenceStore.INSTANCE.remove(key); // 键不存在，清除旧值
            }
        } catch (Throwable e) {
            EnsureHelper.report(e + "  , key: " + key);
        }
    }
}
