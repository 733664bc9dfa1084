/*
 * A stateless singleton; INSTANCE is created once when the class first loads.
 */
package X;

/**
 * Companion of the UserSettingApi interface, reached as its INSTANCE constant.
 */
public final class UserSettingApiHolder {
    public static final UserSettingApiHolder INSTANCE = new UserSettingApiHolder();

    private UserSettingApiHolder() {
    }
}
