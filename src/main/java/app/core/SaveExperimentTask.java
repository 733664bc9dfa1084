/*
 * Runnable writing a JSON object's text under key SP_EXPERIMENT_CACHE in the file of the same
 * name.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public final class SaveExperimentTask implements Runnable {
    public final Context context;
    public final String prefsName;
    public final String key;
    public final JSONObject experiments;

    public SaveExperimentTask(Context context, JSONObject experiments) {
        this.context = context;
        this.prefsName = "SP_EXPERIMENT_CACHE";
        this.key = "SP_EXPERIMENT_CACHE";
        this.experiments = experiments;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = ExperimentPrefs.getPrefs(context, prefsName);
        // toString runs when the task executes, so changes made to experiments before run() are
        // saved.
        prefs.edit().putString(key, experiments.toString()).apply();
    }
}
