/*
 * Opens the applog_stats shared preferences, the file AppLogHelper.fillIds reads saved ids from,
 * and keeps a cached string that starts empty.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import handler.AsyncTraceHandler;

public final class AppLogStatsHolder {
    public final SharedPreferences statsPrefs;
    public String cachedValue = "";

    public AppLogStatsHolder(Context context) {
        new AsyncTraceHandler(Looper.getMainLooper());
        this.statsPrefs = SharedPrefsProvider.getSharedPreferences(context, 0, "applog_stats");
    }
}
