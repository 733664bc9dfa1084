/*
 * Runnable writing one string under a key in any named preferences file, or deleting the key when
 * the value is null.
 */
package app.core;

import android.content.Context;

public final class SaveStringTask implements Runnable {
    public final String value;
    public final Context context;
    public final String prefsName;
    public final String key;

    public SaveStringTask(Context context, String value, String prefsName, String key) {
        this.value = value;
        this.context = context;
        this.prefsName = prefsName;
        this.key = key;
    }

    @Override
    public final void run() {
        // Null removes the entry, so a later getString returns its default value.
        if (value == null) {
            ExperimentPrefs.getPrefs(context, prefsName)
                    .edit()
                    .remove(key)
                    .apply();
        } else {
            ExperimentPrefs.getPrefs(context, prefsName)
                    .edit()
                    .putString(key, value)
                    .apply();
        }
    }
}
