package app.core;

import com.google.gson.Gson;

import ensure.EnsureHelper;

/**
 * Read-only reader over a lazily resolved store. Each getter returns its given default.
 */
public final class SecondaryPreferenceStore implements ConfigReader {
    public static final SecondaryPreferenceStore INSTANCE = new SecondaryPreferenceStore();
    public final LazyValue prefs = LazyFactory.lazy(new ServiceProviderC());
    public final LazyValue gson = LazyFactory.lazy(new GsonSupplierB());

    @Override
    public final double getDouble2(String key, double d) {
        return getPrefs().getDouble(key, d);
    }

    @Override
    public final float getFloat2(float paramFloat, String key) {
        // The default comes before the key, unlike getDouble2.
        return getPrefs().getFloat(key, paramFloat);
    }

    @Override
    public final int getInt2(int paramInt, String key) {
        return getPrefs().getInt(key, paramInt);
    }

    @Override
    public final long getLong2(long paramLong, String key) {
        return getPrefs().getLong(key, paramLong);
    }

    @Override
    public final boolean getBoolean2(String key, boolean paramBoolean) {
        return getPrefs().getBoolean(key, paramBoolean);
    }

    @Override
    public final String[] getStringArray(String key) {
        return getPrefs().getStringArray(key, null);
    }

    @Override
    public final String getString2(String str, String str2) {
        return getPrefs().getString(str, str2);
    }

    /**
     * Any exception while reading or parsing is reported with the key and turns into null.
     */
    @Override
    public final Object getObject(Class cls, String key) {
        try {
            return ((Gson) gson.getValue()).fromJson(getPrefs().getString(key, null), cls);
        } catch (Throwable th) {
            EnsureHelper.report("throwable" + th + "  , key = " + key);
            return null;
        }
    }

    public final KeyValueStore getPrefs() {
        return (KeyValueStore) prefs.getValue();
    }
}
