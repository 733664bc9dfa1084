/*
 * Holds one shared INSTANCE; the class has no state of its own.
 */
package X;

/**
 * The app-info provider of the common event parameters.
 */
public final class AppInfoProvider {
    public static final AppInfoProvider INSTANCE = new AppInfoProvider();
}
