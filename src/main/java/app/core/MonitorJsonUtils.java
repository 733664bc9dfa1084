/*
 * Null-tolerant helpers around org.json for the monitor code. The readers turn a null object into
 * a default, an empty container or a placeholder, though a missing key can still give null. The
 * writers wrap JSONObject.put and pass any exception to ErrorReporter. That includes the
 * NullPointerException from a null target object, so it is reported rather than thrown. mergeInto
 * and deepMerge write through putValue, so one failing key is reported while the remaining keys
 * are still written.
 */
package app.core;

import android.text.TextUtils;

import X.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most writers here catch failures and report them through ErrorReporter instead of throwing.
 */
public final class MonitorJsonUtils {
    /**
     * This is a shallow merge: each top-level key of toInsert overwrites that key in jsonObject,
     * and nested objects are replaced, not merged. A null on either side does nothing.
     */
    public static void mergeInto(JSONObject jsonObject, JSONObject toInsert) {
        if (jsonObject != null && toInsert != null) {
            try {
                Iterator<String> keys = toInsert.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // putValue catches its own exceptions, so only failures outside it reach the
                    // catch below.
                    putValue(toInsert.opt(key), key, jsonObject);
                }
            } catch (Exception e) {
                // After a failure, keys copied before it stay in jsonObject.
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Converts JSONArray into List<String>.
     */
    public static List<String> toStringList(JSONArray jsonArray) {
        try {
            List<String> stringList = new ArrayList<>();
            // A null or empty array gives an empty list.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optString turns other values into text, so [1, "a"] gives ["1", "a"].
                    stringList.add(jsonArray.optString(i));
                }
            }
            return stringList;
        } catch (Throwable t) {
            ErrorReporter.report(t);
            // A fresh list is returned, so items added before the failure are dropped.
            return new ArrayList<>();
        }
    }

    // region Utilities

    /**
     * Deeply merge two JSON objects.
     */
    public static JSONObject deepMerge(JSONObject source, JSONObject target) {
        // The target wins on conflicts and nested objects are merged recursively. The source is
        // changed in place and returned.
        JSONObject to;
        try {
            if (source == null) {
                if (target == null) {
                    // Two nulls give a new empty object, never null.
                    to = new JSONObject();
                } else {
                    // With a null source, the target is copied into a fresh object, so the target
                    // itself is never changed.
                    to = deepMerge(new JSONObject(), target);
                }
            } else if (target == null) {
                to = source;
            } else {
                // For example, source {"a":{"x":1},"b":1} and target {"a":{"y":2},"b":2} leave the
                // source as {"a":{"x":1,"y":2},"b":2}.
                Iterator<String> iterator = target.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = target.opt(key);
                    // When the source holds a non-object under this key, such as 5, it is replaced
                    // by a copy of the target's object.
                    if (value instanceof JSONObject) {
                        // If the source has no object under this key, optJSONObject gives null and
                        // the recursion copies the target's object into a new one.
                        putValue(deepMerge(source.optJSONObject(key), target.optJSONObject(key)), key, source);
                    } else {
                        // Arrays and other non-object values are stored as the same reference, not
                        // copied or merged, and any source object under that key is replaced.
                        putValue(value, key, source);
                    }
                }
                to = source;
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
            // After a failure, the source is returned with whatever was merged before it.
            to = source;
        }
        return to;
    }

    /**
     * A null value is skipped, so an existing key is kept instead of being removed by put.
     */
    public static void putIfNotNull(Object value, String key, JSONObject json) {
        // JSONObject.NULL is not null, so it is stored rather than skipped.
        if (value != null) {
            try {
                json.put(key, value);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Two nulls are equal and a single null is unequal. Missing and empty fields compare as equal.
     * With no keys, any two non-null objects are equal.
     */
    public static boolean areStringFieldsEqual(JSONObject json, JSONObject other, String... keys) {
        if (json == null && other == null) {
            return true;
        }
        if (json == null || other == null) {
            return false;
        }
        for (String field : keys) {
            // optString turns numbers into text, so {"id":1} and {"id":"1"} match on "id".
            String fieldJson = json.optString(field, "");
            String fieldOther = other.optString(field, "");
            if (!fieldJson.equals(fieldOther)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Getting a field from JSON Object with default value.
     */
    public static int optInt(String key, JSONObject json) {
        // A null object, a missing key and a stored 0 all give the same result.
        return json != null ? json.optInt(key, JsonConstants.DEFAULT) : JsonConstants.DEFAULT;
    }

    /**
     * Getting a field in JSON array from JSON Object.
     */
    public static JSONArray optJsonArray(String key, JSONObject json) {
        // A null object gives an empty array, but a missing key still gives null.
        if (json == null) {
            return new JSONArray();
        }
        // A key whose value is not an array, such as a string, also gives null.
        return json.optJSONArray(key);
    }

    /**
     * Getting a field in JSON Object from JSON Object.
     */
    public static JSONObject optJsonObject(String key, JSONObject json) {
        // A null object gives an empty object, but a missing key still gives null.
        if (json == null) {
            return new JSONObject();
        }
        // A key whose value is not an object also gives null.
        return json.optJSONObject(key);
    }

    /**
     * Getting JSON value from JSON Object.
     */
    public static Object optValue(String key, JSONObject json) {
        // A null object gives a fresh placeholder Object rather than null, while a missing key
        // gives null.
        if (json == null) {
            return new Object();
        }
        // A stored JSON null comes back as JSONObject.NULL, not as null.
        return json.opt(key);
    }

    /**
     * Getting a field from JSON Object with default value.
     */
    public static String optStringOrDefault(String key, String defaultValue, JSONObject json) {
        if (json == null) {
            return defaultValue;
        }
        try {
            // A stored number comes back as its text, so 7 gives "7".
            return json.optString(key, defaultValue);
        } catch (Throwable t) {
            ErrorReporter.report(t);
            return defaultValue;
        }
    }

    /**
     * Getting a field from JSON Object with empty string as default value.
     */
    public static String optStringOrEmpty(String key, JSONObject json) {
        // This behaves like optStringOrDefault with an empty default, but has no catch around
        // optString.
        return json != null ? json.optString(key, "") : "";
    }

    public static void putInt(int num, String key, JSONObject json) {
        try {
            // The int overload of put is chosen, so the value is stored as an Integer.
            json.put(key, num);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Putting a value into JSONObject.
     */
    public static void putValue(Object val, String key, JSONObject json) {
        // A null value removes the key, unlike putIfNotNull.
        try {
            json.put(key, val);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Putting String into JSONObject.
     */
    public static void putString(String key, String value, JSONObject json) {
        try {
            // A null value removes the key, as in putValue.
            json.put(key, value);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Putting long into json.
     */
    public static void putLong(JSONObject json, long value, String key) {
        // Unlike the other writers, the parameter order here is object, value, key.
        try {
            json.put(key, value);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Get JSONObject from String.
     */
    public static JSONObject parseJsonObject(String propertiesRaw) {
        try {
            // Null or empty text gives an empty object, and malformed text is reported and also
            // gives an empty object.
            return !TextUtils.isEmpty(propertiesRaw) ? new JSONObject(propertiesRaw) : new JSONObject();
        } catch (Exception e) {
            // Text holding a JSON array, such as "[1]", also ends up here, because only an object
            // is accepted.
            ErrorReporter.report(e);
            return new JSONObject();
        }
    }

    // endregion
}
