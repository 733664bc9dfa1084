/*
 * Runnable removing one key from a named preferences file obtained through ExperimentPrefs;
 * apply() updates memory at once and writes to disk asynchronously.
 */
package app.core;

import android.content.Context;

public final class RemoveKeyTask implements Runnable {
    public final Context context;
    public final String prefsName;
    public final String key;

    public RemoveKeyTask(Context context, String prefsName, String key) {
        this.context = context;
        this.prefsName = prefsName;
        this.key = key;
    }

    @Override
    public final void run() {
        ExperimentPrefs.getPrefs(context, prefsName)
                .edit()
                .remove(key)
                .apply();
    }
}
