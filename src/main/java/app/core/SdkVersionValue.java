/*
 * Exposes AppInfoUtils.libraryVersion, captured once when the class loads, as a rule property
 * through one shared instance.
 */
package app.core;

public final class SdkVersionValue extends RulePropertyValue {

    public static final SdkVersionValue INSTANCE = new SdkVersionValue();

    public static final String sdkVersion;

    static {
        sdkVersion = AppInfoUtils.libraryVersion;
    }

    @Override
    public String getValue() {
        return sdkVersion;
    }


}
