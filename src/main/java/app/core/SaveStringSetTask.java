/*
 * Runnable storing a string set under a key in SP_EXPERIMENT_CACHE, readable back as a copy
 * through getStringSet2.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class SaveStringSetTask implements Runnable {

    public final Context context;
    public final String  prefsName;
    public final String  key;
    public final Set     value;

    public SaveStringSetTask(Context context, String key, Set value) {
        this.context = context;
        this.prefsName = "SP_EXPERIMENT_CACHE";
        this.key = key;
        this.value = value;
    }

    @Override public final void run() {
        SharedPreferences prefs = ExperimentPrefs.getPrefs(this.context, this.prefsName);
        // That file is shared with SaveExperimentTask, so the key SP_EXPERIMENT_CACHE would
        // replace its JSON string.
        prefs.edit().putStringSet(this.key, this.value).apply();
    }
}
