/*
 * Reads Build.VERSION.SDK_INT by reflection once, at class load, into SDK_VERSION. The value stays
 * null off Android, or when it is not a positive Integer.
 */
package app.core;

public final class AndroidVersion {
    public static final AndroidVersion INSTANCE = new AndroidVersion();
    public static final Integer SDK_VERSION;

    static {
        Integer sdkInt = null;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer && ((Integer) value).intValue() > 0) {
                sdkInt = (Integer) value;
            }
        } catch (Throwable th) {
            // Build.VERSION is not available outside Android
        }
        SDK_VERSION = sdkInt;
    }
}
