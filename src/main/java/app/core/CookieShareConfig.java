/*
 * Copies cookie-sharing settings from a JSON config into a Keva repo and checks cookie strings
 * against a stored set of disabled cookie names. Each parse method writes one key, with a default,
 * and isCookieDisabled reads the set stored under disable_share_cookie_keys.
 */
package app.core;

import X.CollectionHelper;
import android.text.TextUtils;

import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CookieShareConfig {
    public final Keva repo = KevaImpl.getRepo("ttnetCookieConfigRepo", 1);

    public final boolean isCookieDisabled(String key) {
        if (TextUtils.isEmpty(key)) return false;

        Set<String> disabledPrefixes = repo.getStringSet("disable_share_cookie_keys", new HashSet<>());
        if (CollectionHelper.isEmpty(disabledPrefixes)) return false;

        // Keeps only the first name=value pair, e.g. " sid=abc; Path=/" becomes "sid=abc", whose
        // name is matched below.
        String trimmed = key.trim();
        int idx = trimmed.indexOf(';');
        if (idx != -1) {
            trimmed = trimmed.substring(0, idx);
        }
        if (TextUtils.isEmpty(trimmed)) return false;

        for (String prefix : disabledPrefixes) {
            // Appending "=" matches whole names: prefix "sid" hits "sid=abc" but not "sidx=1".
            if (!TextUtils.isEmpty(prefix) && trimmed.startsWith(prefix + "=")) {
                return true;
            }
        }
        return false;
    }

    public final void parseBoolean(int i, String key, JSONObject root) {
        // Any positive int counts as true; a missing key uses i as the default.
        boolean w = root.optInt(key, i) > 0;
        repo.storeBoolean(key, w);
    }

    //parseLong
    public final void parseLong(JSONObject root, long i, String key) {
        long _long = root.optLong(key, i);
        // Non-positive values, including an explicit 0, fall back to the default i.
        if (_long <= 0) _long = i;
        repo.storeLong(key, _long);
    }

    //String Set
    public final void parseStringSet(String _key, JSONObject root) {
        Set<String> set = new HashSet<>();
        JSONArray jsonArray = root.optJSONArray(_key);
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String s = jsonArray.optString(i);
                if (!TextUtils.isEmpty(s)) {
                    set.add(s);
                }
            }
        }
        // An empty set is stored too, so a missing or empty array clears any earlier value.
        repo.storeStringSet(_key, set);
    }
}
