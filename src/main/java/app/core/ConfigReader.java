/*
 * Typed config lookups by key, each taking a default. The float, int and long getters take the
 * default before the key.
 */
package app.core;

public interface ConfigReader {
    boolean getBoolean2(String key, boolean defValue);

    double getDouble2(String key, double defValue);

    float getFloat2(float defValue, String key);

    int getInt2(int defValue, String key);

    long getLong2(long defValue, String key);

    Object getObject(Class type, String key);

    String getString2(String key, String defValue);

    String[] getStringArray(String key);
}
