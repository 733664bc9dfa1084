/*
 * Answers TTNet's calls from one shared instance. Stored values and config items are read from one
 * private SharedPreferences file, applyConfig writes a map back into that file, and the context
 * and hosts come from app-wide globals. Reads and writes meet only in that file: a value that
 * applyConfig stores as an int is read through getIntValue, and one stored as a string through
 * getStoredString.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's TTNet dependency (handed to TTNetInit.setTTNetDepend and to NetworkInitBuilder.tncDepend): the context,
 * app id and API hosts TTNet works with, and the store its server-pushed values are kept in. No Cronet plugin is
 * installed, so isEnabled() is false; the lifecycle callbacks have nothing to do.
 */
public final class TtnetDependImpl implements AppEnvironment {
    public static final TtnetDependImpl instance = new TtnetDependImpl();
    /** SharedPreferences file of the values TTNet stores through this dependency. */
    public static final String PREFS = "ttnet_tnc_config";

    /**
     * Looks the file up on each call instead of caching it; the platform hands back the same
     * SharedPreferences object for a given name within a process.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void init() {
    }

    /** No extra headers are added to TTNet's requests. */
    @Override
    public Map<String, String> getHeaders() {
        // A new empty map on each call, so a caller that adds headers changes nothing shared.
        return new HashMap<>();
    }

    @Override
    public String getStoredString(Context context, String key) {
        // Null when the key was never stored.
        return prefs(context).getString(key, null);
    }

    /** A config item the main process published (AppConfig.notifyConfigValue), or null. */
    @Override
    public String getConfigItem(Context context, int item) {
        // The key is the prefix followed by the item number; item 7, for example, is read from the
        // prefix with 7 appended.
        return getStoredString(context, AppConfig.CONFIG_ITEM_PREFIX + item);
    }

    /** The app ships no built-in TNC config. */
    @Override
    public String getDefaultConfig() {
        return null;
    }

    /** Stores each value under its key (as a string, int, long, boolean or float). */
    @Override
    public void applyConfig(Context context, Map<String, ?> rules) {
        // A null map stores nothing and leaves the file as it was.
        if (rules == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, ?> entry : rules.entrySet()) {
            Object value = entry.getValue();
            // Values are matched by their boxed type. Any other non-null value, such as a Double
            // or a String, is stored as its toString, so a Double 1.5 is saved as the string
            // "1.5". Null values are skipped, which leaves any existing key in place.
            if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value != null) {
                editor.putString(entry.getKey(), value.toString());
            }
        }
        // apply commits all the values as one edit and writes to disk in the background. The call
        // returns before the write ends, but later reads in this process already see the new
        // values.
        editor.apply();
    }

    @Override
    public void reset() {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void release() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void flush() {
    }

    /** Whether the Cronet plugin is installed: it never is in this app. */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onColdStartFinish() {
    }

    @Override
    public void initNetwork() {
    }

    @Override
    public int getIntValue(Context context, int defaultValue, String key) {
        // defaultValue is returned when the key is absent. A key stored as another type makes
        // getInt throw ClassCastException.
        return prefs(context).getInt(key, defaultValue);
    }

    /** The monitor aid, as AppMonitorInit and MonitorReporter read it. */
    @Override
    public int getAppId() {
        return AppContextManager.minSdkVersion;
    }

    /** The host of the API base URL (the setting ApiBaseUrl). */
    @Override
    public String[] getHosts() {
        String host = Uri.parse(ApiBaseUrl.BASE_URL).getHost();
        // An empty array when the parsed URL has no host, for example a base URL without a scheme
        // and authority.
        return host == null ? new String[0] : new String[]{host};
    }

    @Override
    public Context getContext() {
        return AppContextManager.application;
    }
}
