/*
 * ConfigReader over a KeyValueStore and a Gson, both obtained through LazyValue wrappers; getters
 * forward key and default, and getObject parses the stored JSON. Writes and removals first ask a
 * LaunchKeyManager whether it tracks the key. For tracked keys, the value is also written to, or
 * cleared from, the manager's own store, which keeps the two in step. How remove behaves depends
 * on whether AppStateHolder's service is present and ready.
 */
package app.core;

import com.google.gson.Gson;

import ensure.EnsureHelper;

public final class MirroredPreferenceStore implements ConfigReader {
    public static final MirroredPreferenceStore INSTANCE = new MirroredPreferenceStore();
    public final LazyValue prefs = LazyFactory.lazy(new MirroredStorePrefsSupplier());
    public final LazyValue gson = LazyFactory.lazy(new MirroredStoreGsonSupplier());
    public final LaunchKeyManager mirror = new LaunchKeyManager();

    @Override
    public final double getDouble2(String key, double defaultValue) {
        return getPrefs().getDouble(key, defaultValue);
    }

    @Override
    public final float getFloat2(float defaultValue, String key) {
        return getPrefs().getFloat(key, defaultValue);
    }

    @Override
    public final int getInt2(int defaultValue, String key) {
        return getPrefs().getInt(key, defaultValue);
    }

    @Override
    public final long getLong2(long defaultValue, String key) {
        return getPrefs().getLong(key, defaultValue);
    }

    @Override
    public final boolean getBoolean2(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    @Override
    public final String[] getStringArray(String key) {
        return getPrefs().getStringArray(key, null);
    }

    @Override
    public final String getString2(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    @Override
    public final Object getObject(Class type, String key) {
        try {
            // A missing key passes null to fromJson, which returns null; any other failure is
            // reported with the key and also yields null.
            return ((Gson) gson.getValue()).fromJson(getPrefs().getString(key, null), type);
        } catch (Throwable th) {
            EnsureHelper.report("throwable" + th + "  , key = " + key);
            return null;
        }
    }

    public final KeyValueStore getPrefs() {
        return (KeyValueStore) prefs.getValue();
    }

    public final void putString(String key, String value) {
        // For tracked keys the mirror is written first and then the main store; untracked keys
        // touch only the main store.
        if (mirror.hasLaunchKey(key)) {
            mirror.store.getPrefs().putString(key, value);
        }
        getPrefs().putString(key, value);
    }

    public final void putStringArray(String key, String[] values) {
        if (mirror.hasLaunchKey(key)) {
            mirror.store.getPrefs().putStringArray(key, values);
        }
        getPrefs().putStringArray(key, values);
    }

    /**
     * The value comes before the key in this signature, unlike the other put methods.
     */
    public final void putInt(int value, String key) {
        if (mirror.hasLaunchKey(key)) {
            mirror.store.getPrefs().putInt(key, value);
        }
        getPrefs().putInt(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        if (mirror.hasLaunchKey(key)) {
            mirror.store.getPrefs().putBoolean(key, value);
        }
        getPrefs().putBoolean(key, value);
    }

    public final void remove(String key) {
        AbMockClient sink = AppStateHolder.getInstance().service;
        if (sink != null && sink.isReady()) {
            // With a ready service, nothing happens unless the main store already holds the key,
            // so the mirror entry is left alone for absent keys.
            if (getPrefs().contains(key)) {
                if (mirror.hasLaunchKey(key)) {
                    mirror.clearLaunchKey(key);
                }
                getPrefs().remove(key);
            }
        } else {
            // Without a ready service, removal from both stores runs whether or not the key is
            // present.
            if (mirror.hasLaunchKey(key)) {
                mirror.clearLaunchKey(key);
            }
            getPrefs().remove(key);
        }
    }
}
