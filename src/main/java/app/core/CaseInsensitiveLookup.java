/*
 * Looks up a key in a shared static map after lowercasing it, returning null when the map or key
 * is missing or empty.
 */
package app.core;

import android.text.TextUtils;

import java.util.Map;

public final class CaseInsensitiveLookup {
    public static volatile Map<String, String> lookupMap;

    public static String lookup(String lookupKey) {
        if (lookupMap == null || lookupMap.isEmpty() || TextUtils.isEmpty(lookupKey)) {
            return null;
        }
        // Only hits entries whose keys were stored lowercase.
        return lookupMap.get(lookupKey.toLowerCase());
    }
}
