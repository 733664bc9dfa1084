/*
 * Holds a SharedPreferences instance in a public final field, set once by the constructor.
 */
package app.core;

import android.content.SharedPreferences;

public class PreferencesHolder {
    public final SharedPreferences preferences;

    public PreferencesHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
