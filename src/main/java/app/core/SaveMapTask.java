/*
 * Runnable replacing the whole SP_EXPERIMENT_EXPOSURE_CACHE file with a map's entries.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SaveMapTask implements Runnable {
    public final Context context;
    public final String prefsName;
    public final Map map;

    public SaveMapTask(Context context, Map map) {
        this.context = context;
        this.prefsName = "SP_EXPERIMENT_EXPOSURE_CACHE";
        this.map = map;
    }

    @Override
    public final void run() {
        SharedPreferences.Editor editor = ExperimentPrefs.getPrefs(context, prefsName).edit();
        // Every existing key is cleared first, so keys absent from map are gone afterwards.
        editor.clear().apply();

        for (Object rawKey : map.keySet()) {
            String key = (String) rawKey;
            // Keys and values must be Strings; other types throw ClassCastException.
            editor.putString(key, (String) map.get(key));
        }
        editor.apply();
    }
}
