/*
 * Caches strings in shared preferences. getPreferences routes the key device_id to a dedicated
 * device file and every other key to a default file. Writes store only the device id, skip empty
 * values and apply asynchronously, while removals commit synchronously before the superclass sees
 * them. When debug logging is on, writes and reads are logged with their values.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

public final class SharedPreferenceCacheHandler extends CacheHandler {
    public final SharedPreferences defaultPrefs;
    public final SharedPreferences devicePrefs;

    public SharedPreferenceCacheHandler(Context context) {
        // A null context is rejected up front because both preference files are opened from it.
        if (context == null) {
            throw new IllegalArgumentException("");
        }

        defaultPrefs = SharedPrefsProvider.getSharedPreferences(context, 0, PrefsNameProvider.loadCachedValue());
        devicePrefs = PrefsNameProvider.getPrefs(context);
    }

    @Override
    public final void cacheString(String value) {
        if (Logger.debug()) {
            DeviceRegisterLog.log("SharePreferenceCacheHandler cacheString key = device_id value = " + value, null);
        }

        if (!TextUtils.isEmpty(value)) {
            SharedPreferences.Editor edit = getPreferences("device_id").edit();
            edit.putString("device_id", value);
            edit.apply();
        }
    }

    @Override
    public final String getCachedString(String key) {
        String value = getPreferences(key).getString(key, null);
        if (Logger.debug()) {
            DeviceRegisterLog.log("SharePreferenceCacheHandler getCachedString key = " + key + " value = " + value, null);
        }
        return value;
    }

    @Override
    public final void remove(String key) {
        SharedPreferences pref = getPreferences(key);
        if (pref != null && pref.contains(key)) {
            getPreferences(key).edit().remove(key).commit();
        }
        // Reading the key again after removal logs its now-missing value when debug logging is on.
        getCachedString(key);
        super.remove(key);
    }

    public final SharedPreferences getPreferences(String key) {
        SharedPreferences pref = "device_id".equals(key) ? devicePrefs : defaultPrefs;
        return pref;
    }

}
