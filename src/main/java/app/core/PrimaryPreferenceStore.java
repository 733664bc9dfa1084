/*
 * ConfigReader over a lazily supplied KeyValueStore: each getter forwards the key and the caller's
 * default, and getObject converts the stored string with a lazily supplied Gson. Only putString
 * and remove write, both directly to the same store.
 */
package app.core;

import com.google.gson.Gson;

import ensure.EnsureHelper;

public final class PrimaryPreferenceStore implements ConfigReader {
    public static final PrimaryPreferenceStore INSTANCE = new PrimaryPreferenceStore();
    public final LazyValue prefs = LazyFactory.lazy(new PrimaryStorePrefsSupplier());
    /**
     * Both wrappers are read through getValue on each access; getPrefs is the single path to the
     * store.
     */
    public final LazyValue gson = LazyFactory.lazy(new PrimaryStoreGsonSupplier());

    @Override
    public final double getDouble2(String key, double defaultValue) {
        return getPrefs().getDouble(key, defaultValue);
    }

    @Override
    public final float getFloat2(float defaultValue, String key) {
        // The default comes first, then the key, as in the int and long getters.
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
    public final Object getObject(Class cls, String key) {
        try {
            // A null string from a missing key gives null from fromJson; other throwables are
            // reported with the key and return null.
            return ((Gson) gson.getValue()).fromJson(getPrefs().getString(key, null), cls);
        } catch (Throwable error) {
            EnsureHelper.report("throwable" + error + "  , key = " + key);
            return null;
        }
    }

    public final KeyValueStore getPrefs() {
        return (KeyValueStore) prefs.getValue();
    }

    public final void putString(String key, String value) {
        getPrefs().putString(key, value);
    }

    public final void remove(String key) {
        AbMockClient sink = AppStateHolder.getInstance().service;
        // When the service exists and is ready, remove is issued only for a key the store
        // contains; otherwise it is issued unconditionally.
        if (sink != null && sink.isReady()) {
            if (getPrefs().contains(key)) {
                getPrefs().remove(key);
            }
        } else {
            getPrefs().remove(key);
        }
    }
}
