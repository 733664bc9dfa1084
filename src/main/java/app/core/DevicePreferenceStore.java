/*
 * Stores device key-value strings in SharedPreferences: the three id keys go to the file passed
 * in, and every other key goes to PreferenceProvider's file for the config. Writes skip empty
 * values. Removals batch their edits per file and then let KeyValueStore3 remove the same keys
 * too. Reads come straight from whichever file getPreferences picks.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DevicePreferenceStore extends KeyValueStore3 {
    public final Context context;
    public final AccountCallback config;

    public final SharedPreferences preferences;

    /**
     * Context must be non-null; preferences is the file used only for the three id keys.
     */
    public DevicePreferenceStore(final Context context, SharedPreferences preferences, AccountCallback config) {
        if (context == null) {
            // Fails fast with an empty-message IllegalArgumentException before any field is set.
            throw new IllegalArgumentException("");
        }
        this.context = context;
        this.preferences = preferences;
        this.config = config;
    }

    @Override
    public final void setValue(String key, String value) {
        // Null or empty values are ignored, so a write never clears a key.
        if (!TextUtils.isEmpty(value)) {
            SharedPreferences sp = getPreferences(key);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // following getValue already sees the value.
            editor.apply();
        }
    }

    @Override
    public final String getValue(String key) {
        // A missing key returns null; this method takes no fallback.
        return getPreferences(key).getString(key, null);
    }

    @Override
    public final void removeValues(List<String> keys) {
        if (null == keys) {
            return;
        }
        // 每个SharedPreferences只使用一个Editor，最后统一提交
        Map<SharedPreferences , SharedPreferences.Editor> hash = new HashMap<SharedPreferences, SharedPreferences.Editor>();
        for (String key : keys) {
            // Null or empty keys are skipped without creating an editor.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            SharedPreferences sp = getPreferences(key);
            // Editors are keyed by the SharedPreferences instance, so keys in the same file share
            // one editor and one apply.
            SharedPreferences.Editor editor = hash.get(sp);
            if (editor == null) {
                SharedPreferences preferences = getPreferences(key);
                editor = preferences.edit();
                hash.put(sp, editor);
            }
            // Only keys that are present are removed; a key that is absent still creates an
            // editor, which applies with no change.
            if (sp != null && sp.contains(key)) {
                editor.remove(key);
            }
        }
        for (Map.Entry<SharedPreferences, SharedPreferences.Editor> entry : hash.entrySet()) {
            entry.getValue().apply();
        }
        // Runs after the local applies and receives the whole list, empty keys included.
        super.removeValues(keys);
    }

    public final SharedPreferences getPreferences(String key) {
        SharedPreferences sp;
        // device_id, install_id and bd_did use the preferences passed in; every other key uses
        // PreferenceProvider's instance for this config.
        if ("device_id".equals(key) || "install_id".equals(key) || "bd_did".equals(key)) {
            sp = preferences;
        } else {
            sp = PreferenceProvider.get(context, config);
        }
        return sp;
    }
}
