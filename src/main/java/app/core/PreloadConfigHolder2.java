/*
 * Holds a shared PreloadConfig and a cacheSeconds value of 60 as volatile statics, plus a helper
 * that reads a JSON string array into a set.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.EmptySet;

public final class PreloadConfigHolder2 {
    public static volatile PreloadConfig config = new PreloadConfig(false, 31);
    public static volatile long cacheSeconds = 60;

    public static Set parseStringSet(String key, JSONObject json) {
        JSONArray array = json.optJSONArray(key);
        // A missing key, or a value that is not an array, yields the shared empty set.
        if (array == null) {
            return EmptySet.INSTANCE;
        }
        // LinkedHashSet keeps first-seen order and drops repeats: ["a","","a","b"] gives
        // {"a","b"}.
        Set<String> set = new LinkedHashSet<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            String item = array.optString(i, null);
            if (item != null && item.length() != 0) {
                set.add(item);
            }
        }
        return set;
    }
}
