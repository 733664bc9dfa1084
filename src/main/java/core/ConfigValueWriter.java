package core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ensure.EnsureHelper;

/**
 * Each reader copies one key from the JSON object into ExperimentStoreHolder.INSTANCE. Every
 * Throwable is caught and reported with the key, so a bad value never reaches the caller.
 */
public final class ConfigValueWriter {
    /**
     * 读取任意JSON实验参数，以JSON文本保存
     */
    public static void readJson(String key, JsonObject json) {
        try {
            JsonElement element = json.LIIL(key);

            // Three outcomes are kept apart: a value is stored as JSON text, a present key with no
            // element stores null, and an absent key removes the stored value.
            if (element != null) {
                ExperimentStoreHolder.INSTANCE.putString(key, element.toString());
            } else if (json.has(key)) {
                ExperimentStoreHolder.INSTANCE.putString(key, null); // 显示存在空值
            } else {
                ExperimentStoreHolder.INSTANCE.remove(key); // 键不存在，清除旧值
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
            JsonElement element = json.LIIL(key);

            // There is no has() check here or in readDouble and readLong, so a present key with no
            // element is removed like an absent one.
            if (element != null) {
                ExperimentStoreHolder.INSTANCE.getPrefs().putFloat(key, element.getAsFloat());
            } else {
                ExperimentStoreHolder.INSTANCE.remove(key);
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
            // Gson casts the member to JsonPrimitive, so a JSON null, object or array throws here
            // and is only reported; the stored value is left unchanged.
            JsonPrimitive element = json.getAsJsonPrimitive(key);

            if (element != null) {
                // Numbers map to true when their int value is nonzero: 2 gives true, while 0 and
                // 0.5 both give false.
                if (element.L instanceof Number) {
                    ExperimentStoreHolder.INSTANCE.getPrefs().putBoolean(key, element.getAsInt() != 0);
                } else {
                    ExperimentStoreHolder.INSTANCE.getPrefs().putBoolean(key, element.LCI());
                }
            } else {
                ExperimentStoreHolder.INSTANCE.remove(key);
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
                // Booleans are stored as 1 or 0.
                if (num.L instanceof Boolean) {
                    ExperimentStoreHolder.INSTANCE.getPrefs().putInt(key, num.LCI() ? 1 : 0);
                } else {
                    ExperimentStoreHolder.INSTANCE.getPrefs().putInt(key, num.getAsInt());
                }
            } else {
                ExperimentStoreHolder.INSTANCE.remove(key);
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
            JsonElement element = json.LIIL(key);

            if (element != null) {
                ExperimentStoreHolder.INSTANCE.putString(key, element.getAsString());
            } else if (json.has(key)) {
                ExperimentStoreHolder.INSTANCE.putString(key, null); // 显示存在空值
            } else {
                ExperimentStoreHolder.INSTANCE.remove(key); // 键不存在，清除旧值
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
            JsonElement element = json.LIIL(key);

            if (element != null) {
                ExperimentStoreHolder.INSTANCE.getPrefs().putDouble(key, element.getAsDouble());
            } else {
                ExperimentStoreHolder.INSTANCE.remove(key);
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
            JsonElement element = json.LIIL(key);

            if (element != null) {
                ExperimentStoreHolder.INSTANCE.getPrefs().putLong(key, element.getAsLong());
            } else {
                ExperimentStoreHolder.INSTANCE.remove(key);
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
            JsonElement array = json.LIIL(key);

            if (array != null) {
                // Input that does not deserialize as String[] throws before anything is stored.
                String[] value = ExperimentStoreHolder.INSTANCE.gson.getValue().fromJson(array, String[].class);
                ExperimentStoreHolder.INSTANCE.getPrefs().putStringArray(key, value);
            } else if (json.has(key)) {
                ExperimentStoreHolder.INSTANCE.getPrefs().putStringArray(key, null);
            } else {
                ExperimentStoreHolder.INSTANCE.remove(key); // 键不存在，清除旧值
            }
        } catch (Throwable e) {
            EnsureHelper.report(e + "  , key: " + key);
        }
    }
}
