/*
 * Holder with no members beyond INSTANCE, which is created when the class loads.
 */
package app.core;

/**
 * The sandbox's observer of the user's region (registered with UserRegionManager).
 */
public final class UserRegionObserver {
    public static final UserRegionObserver INSTANCE = new UserRegionObserver();
}
