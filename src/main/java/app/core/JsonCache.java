/*
 * Holds two short histories of keyed entries, one of JSONObjects and one of maps, each guarded by
 * its own lock so work on one list never blocks the other. Exceptions inside either operation are
 * swallowed. The only exception is when the app context reports a debuggable build, where they are
 * rethrown as RuntimeException.
 */
package app.core;

import android.text.TextUtils;
import android.util.Pair;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps recent JSON objects and maps by key.
 **/
public final class JsonCache implements JsonCacheBase {

    public final Object jsonLock = new Object();
    public final Object mapLock = new Object();
    public final LinkedList<Pair<String, JSONObject>> jsonEntries = new LinkedList<>();
    public final LinkedList<Pair<String, Map<String, Object>>> mapEntries = new LinkedList<>();


    /**
     * Returns the most recently added object for the key.
     **/
    public final JSONObject getJson(String key) {
        try {
            synchronized (jsonLock) {
                if (!TextUtils.isEmpty(key)) {
                    if (!jsonEntries.isEmpty()) {
                        // Scans from the tail, so with duplicate keys the last-added pair is
                        // returned; an empty or null key gives null.
                        for (int i = jsonEntries.size() - 1; i >= 0; i--) {
                            Pair pair = jsonEntries.get(i);
                            if (TextUtils.equals(key, (CharSequence) pair.first)) {
                                return (JSONObject) pair.second;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (AppContextHolder.get() != null) {
                if (AppContextHolder.get().isDebuggable())
                    throw new RuntimeException(e);
            }
        }
        return null;
    }


    public final void putMap(String key, Map data) {
        try {
            synchronized (mapLock) {
                if (!TextUtils.isEmpty(key)) {
                    if (data != null) {
                        // Trimming happens only above 5 entries, so the list peaks at 6: at size 6
                        // the oldest is dropped and the new pair makes 6 again.
                        if (mapEntries.size() > 5)
                            mapEntries.remove(0);
                        mapEntries.add(new Pair(key, data));
                    }
                }
            }
        } catch (Exception e) {
            if (AppContextHolder.get() != null) {
                if (AppContextHolder.get().isDebuggable())
                    throw new RuntimeException(e);
            }
        }
    }

}
