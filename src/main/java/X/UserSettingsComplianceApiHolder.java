/*
 * The private constructor makes INSTANCE, created once when the class first loads, the only
 * instance.
 */
package X;

/**
 * Companion of the UserSettingsComplianceApi interface, reached as its INSTANCE constant.
 */
public final class UserSettingsComplianceApiHolder {
    public static final UserSettingsComplianceApiHolder INSTANCE = new UserSettingsComplianceApiHolder();

    private UserSettingsComplianceApiHolder() {
    }
}
