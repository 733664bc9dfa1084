/*
 * Reads the set of module names stored under one key of the playcore_split_install_internal
 * preferences, holding a class-wide lock so reads from different instances never overlap.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public final class SplitInstallStore {
    public final Context context;

    public SplitInstallStore(Context context) {
        this.context = context;
    }

    public final Set getModulesToUninstall() {
        Set<String> modules;
        synchronized (SplitInstallStore.class) {
            try {
                Context context = this.context;
                String prefName = "playcore_split_install_internal";
                String key = "modules_to_uninstall_if_emulated";
                SharedPreferences prefs = SafeSharedPreferences.getSharedPreferences(context, 0, prefName);
                Set<String> defaultSet = new HashSet();
                Set<String> stored = prefs.getStringSet(key, defaultSet);
                // Guards against a null result so callers always receive a non-null set; a set
                // from getStringSet must not be modified, so callers should copy it before
                // changing it.
                modules = stored != null ? stored : new HashSet();
            } catch (Exception ignored) {
                // Any failure opening or reading the preferences yields an empty set instead of
                // propagating.
                modules = new HashSet();
            }
            return modules;
        }
    }
}
