/*
 * Exposes, as a rule property, one string computed in the static initializer; every instance,
 * including the shared one, returns that same value.
 */
package app.core;

public final class InstallIdValue extends RulePropertyValue {

    public static final InstallIdValue instance = new InstallIdValue();

    public static final String installId;

    static {
        // Holds AppInfoUtils.getSdkVersion(), read once at class load.
        installId = AppInfoUtils.getSdkVersion();
    }

    @Override
    public String getValue() {
        return installId;
    }


}
