/*
 * Runnable that replaces the exposure cache preferences contents with the given map, storing each
 * key's vid as a string entry.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** Persists the key-to-vid map of the fetched config, replacing the previous one. */
public final class SaveVariantMapTask implements Runnable {
    public final Context context;
    public final Map<String, String> vids;

    public SaveVariantMapTask(Context context, Map<String, String> vids) {
        this.context = context;
        this.vids = vids;
    }

    @Override
    public final void run() {
        // The editor applies clear before its puts whatever the call order, so keys absent from
        // vids are removed and an empty map leaves the file empty.
        SharedPreferences.Editor editor = ExperimentPrefs.getPrefs(context, "SP_EXPERIMENT_EXPOSURE_CACHE").edit().clear();
        for (Map.Entry<String, String> entry : vids.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
