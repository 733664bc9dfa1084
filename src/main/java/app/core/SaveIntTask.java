/*
 * Runnable storing one int under a key in CLIENT_EXPERIMENT_CACHE_TAG, the file
 * getClientExperimentInts reads; putInt stores an Integer, which that reader keeps.
 */
package app.core;

import android.content.Context;

public final class SaveIntTask implements Runnable {
    public final int value;
    public final Context context;
    public final String prefsName;
    public final String key;

    public SaveIntTask(int value, Context context, String key) {
        this.value = value;
        this.context = context;
        this.prefsName = "CLIENT_EXPERIMENT_CACHE_TAG";
        this.key = key;
    }

    @Override
    public final void run() {
        ExperimentPrefs.getPrefs(context, prefsName)
                .edit()
                .putInt(key, value)
                .apply();
    }
}
