package app.core;

import com.google.gson.Gson;

import ensure.EnsureHelper;

/**
 * Reads from a lazily created store and parses objects with a lazily created Gson. Each getter
 * returns its given default.
 */
public final class PrimaryPreferenceStore implements ConfigReader {
    public static final PrimaryPreferenceStore INSTANCE = new PrimaryPreferenceStore();
    public final LazyValue prefs = LazyFactory.lazy(new ServiceProviderD());
    public final LazyValue gson = LazyFactory.lazy(new GsonSupplierA());

    @Override
    public final double getDouble2(String key, double d) {
        return getPrefs().getDouble(key, d);
    }

    /**
     * Here the default comes first and the key second, the reverse of getDouble2.
     */
    @Override
    public final float getFloat2(float paramFloat, String key) {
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
     * Any exception while parsing is reported with the key and gives null.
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

    public final void putString(String key, String value) {
        getPrefs().putString(key, value);
    }

    /**
     * Once the sink is ready, only keys already present are removed. Otherwise the removal is
     * unconditional.
     */
    public final void remove(String key) {
        AbMockClient sink = AppStateHolder.getInstance().service;
        if (sink != null && sink.isReady()) {
            if (getPrefs().contains(key)) {
                getPrefs().remove(key);
            }
        } else {
            getPrefs().remove(key);
        }
    }
}
