package app.core;

public final class SdkVersionValue extends Field2 {

    public static final SdkVersionValue instance = new SdkVersionValue();

    public static final String sdkVersion;

    static {
        // Read once at class load.
        sdkVersion = AppInfo4.version;
    }

    @Override
    public String getValue() {
        return sdkVersion;
    }


}
