/*
 * Read-only ConfigReader over a lazily supplied KeyValueStore. Getters forward the key and
 * default, and getObject converts the stored string through a lazily supplied Gson. It has no
 * write methods, so writes can only go through the store returned by getPrefs.
 */
package app.core;

import com.google.gson.Gson;

import ensure.EnsureHelper;

public final class SecondaryPreferenceStore implements ConfigReader {
    public static final SecondaryPreferenceStore INSTANCE = new SecondaryPreferenceStore();
    public final LazyValue prefs = LazyFactory.lazy(new SecondaryStorePrefsSupplier());
    public final LazyValue gson = LazyFactory.lazy(new SecondaryStoreGsonSupplier());

    @Override
    public final double getDouble2(String key, double defValue) {
        return getPrefs().getDouble(key, defValue);
    }

    @Override
    public final float getFloat2(float defValue, String key) {
        // The default precedes the key in this getter and in getInt2 and getLong2.
        return getPrefs().getFloat(key, defValue);
    }

    @Override
    public final int getInt2(int defValue, String key) {
        return getPrefs().getInt(key, defValue);
    }

    @Override
    public final long getLong2(long defValue, String key) {
        return getPrefs().getLong(key, defValue);
    }

    @Override
    public final boolean getBoolean2(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    @Override
    public final String[] getStringArray(String key) {
        // No default is supplied, so a missing key yields whatever the store returns for a null
        // default.
        return getPrefs().getStringArray(key, null);
    }

    @Override
    public final String getString2(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    @Override
    public final Object getObject(Class cls, String key) {
        try {
            // A missing key makes fromJson return null; any thrown error is reported with its key,
            // and null is returned.
            return ((Gson) gson.getValue()).fromJson(getPrefs().getString(key, null), cls);
        } catch (Throwable error) {
            EnsureHelper.report("throwable" + error + "  , key = " + key);
            return null;
        }
    }

    public final KeyValueStore getPrefs() {
        return (KeyValueStore) prefs.getValue();
    }
}
