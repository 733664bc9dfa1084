/*
 * One instance is created when the class loads, and the private constructor keeps it unique.
 */
package app.layout;

/**
 * Companion of ISaasUserUpdateMonitor: the shared instance its DEFAULT constant names.
 */
public final class UserUpdateMonitorFactory {
    public static final UserUpdateMonitorFactory DEFAULT = new UserUpdateMonitorFactory();

    private UserUpdateMonitorFactory() {
    }
}
