package app.core;

public final class InstallIdValue extends Field2 {

    public static final InstallIdValue instance = new InstallIdValue();

    public static final String installId;

    static {
        // Holds AppInfo4.getSdkVersion(), read once at class load.
        installId = AppInfo4.getSdkVersion();
    }

    @Override
    public String getValue() {
        return installId;
    }


}
