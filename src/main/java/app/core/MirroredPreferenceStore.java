package app.core;

import com.google.gson.Gson;

import ensure.EnsureHelper;

/**
 * Writes to keys known to the mirror go to the mirror's store first, then to this store. Keys it
 * does not know are written here only.
 */
public final class MirroredPreferenceStore implements ConfigReader {
    public static final MirroredPreferenceStore INSTANCE = new MirroredPreferenceStore();
    public final LazyValue prefs = LazyFactory.lazy(new ServiceProviderB());
    public final LazyValue gson = LazyFactory.lazy(new GsonSupplierC());
    public final LaunchKeyManager mirror = new LaunchKeyManager();

    @Override
    public final double getDouble2(String key, double d) {
        return getPrefs().getDouble(key, d);
    }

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

    /**
     * The mirror is written before this store, so it is already updated when the main write lands.
     */
    public final void putString(String key, String str) {
        if (mirror.hasLaunchKey(key)) {
            mirror.store.getPrefs().putString(key, str);
        }
        getPrefs().putString(key, str);
    }

    public final void putStringArray(String key, String[] strArr) {
        if (mirror.hasLaunchKey(key)) {
            mirror.store.getPrefs().putStringArray(key, strArr);
        }
        getPrefs().putStringArray(key, strArr);
    }

    /**
     * The value comes before the key, unlike the other put methods.
     */
    public final void putInt(int i, String key) {
        if (mirror.hasLaunchKey(key)) {
            mirror.store.getPrefs().putInt(key, i);
        }
        getPrefs().putInt(key, i);
    }

    public final void putBoolean(String str, boolean z) {
        if (mirror.hasLaunchKey(str)) {
            mirror.store.getPrefs().putBoolean(str, z);
        }
        getPrefs().putBoolean(str, z);
    }

    /**
     * Mirrored keys are cleared through clearLaunchKey, not removed directly.
     */
    public final void remove(String key) {
        AbMockClient sink = AppStateHolder.getInstance().service;
        // Once the sink is ready, a key absent from this store is left alone, even if the mirror
        // still holds it.
        if (sink != null && sink.isReady()) {
            if (getPrefs().contains(key)) {
                if (mirror.hasLaunchKey(key)) {
                    mirror.clearLaunchKey(key);
                }
                getPrefs().remove(key);
            }
        } else {
            if (mirror.hasLaunchKey(key)) {
                mirror.clearLaunchKey(key);
            }
            getPrefs().remove(key);
        }
    }
}
