/*
 * Holds a global enabled flag and two concurrent string sets, which addAllNonEmpty fills from JSON
 * arrays.
 */
package app.core;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONException;

public final class StringSetLoader{
    public static volatile boolean enabled = false;
    public static final CopyOnWriteArraySet<String> primarySet = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<String> secondarySet = new CopyOnWriteArraySet<>();

    public static void addAllNonEmpty(JSONArray array, CopyOnWriteArraySet<String> target) {
        // A null array or target makes the call a no-op.
        if (array == null || target == null) {
            return;
        }
        // A JSONException stops the loop, but entries added before it stay in the target.
        try {
            for (int i = 0; i < array.length(); i++) {
                String entry = array.getString(i);
                if(!TextUtils.isEmpty(entry)){
                    // Empty strings are skipped and duplicates collapse in the set.
                    target.add(entry);
                }
            }
        } catch (JSONException ignored) {
        }
    }
}
