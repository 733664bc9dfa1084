/*
 * Reads Build.VERSION.SDK_INT by reflection at class load into SDK_VERSION_ALT, the same way
 * AndroidVersion fills SDK_VERSION. The field stays null when the class is absent or the value is
 * not a positive Integer.
 */
package app.core;

public final class SdkVersionHolder {
    public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();
    public static final Integer SDK_VERSION_ALT;

    static {
        Integer sdkInt = null;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer && ((Integer) value).intValue() > 0) {
                sdkInt = (Integer) value;
            }
        } catch (Throwable e) {
            // Build.VERSION is not available outside Android
        }
        SDK_VERSION_ALT = sdkInt;
    }
}
