/*
 * Mutable holder for a SharedPreferences handle that DebugSettingsReader fills lazily and reuses.
 */
package app.core;

import android.content.SharedPreferences;

public final class DebugPrefsHolder {
	public SharedPreferences prefs;
}
