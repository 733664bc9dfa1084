/*
 * Eagerly created single AppLauncher, shared by the whole process.
 */
package app.core;

/**
 * The process-wide launcher that MiniApplication forwards its lifecycle to.
 */
public final class AppLauncherHolder {
    public static final AppLauncher launcher = new AppLauncher();
}
