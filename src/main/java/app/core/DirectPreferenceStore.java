/*
 * ConfigReader that forwards each read straight to the KeyValueStore taken from AppServices,
 * passing the caller's default through. getObject instead reads the stored string and converts it
 * to the requested class with a Gson created on first use.
 */
package app.core;

import com.google.gson.Gson;

import ensure.EnsureHelper;

public final class DirectPreferenceStore implements ConfigReader {
    public static final DirectPreferenceStore INSTANCE = new DirectPreferenceStore();
    public Gson gson;
    /**
     * Looked up once, while INSTANCE is built during static initialization, so AppServices must
     * already hold its services by then.
     */
    public final KeyValueStore prefs = AppServices.INSTANCE.services.getKeyValueStore();

    @Override
    public final double getDouble2(String key, double d) {
        return prefs.getDouble(key, d);
    }

    @Override
    public final float getFloat2(float paramFloat, String key) {
        return prefs.getFloat(key, paramFloat);
    }

    @Override
    public final int getInt2(int paramInt, String key) {
        return prefs.getInt(key, paramInt);
    }

    @Override
    public final long getLong2(long paramLong, String key) {
        return prefs.getLong(key, paramLong);
    }

    @Override
    public final boolean getBoolean(String key, boolean paramBoolean) {
        return prefs.getBoolean(key, paramBoolean);
    }

    @Override
    public final String[] getStringArray(String key) {
        return prefs.getStringArray(key, null);
    }

    @Override
    public final String getString2(String str, String str2) {
        return prefs.getString(str, str2);
    }

    @Override
    public final Object getObject(Class cls, String key) {
        try {
            if (gson == null) {
                gson = new Gson();
            }
            return gson.LC(cls, prefs.getString(key, null));
        } catch (Throwable th) {
            EnsureHelper.report("throwable" + th + "  , key = " + key);
            return null;
        }
    }
}
