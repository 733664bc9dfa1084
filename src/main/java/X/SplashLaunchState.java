/*
 * A singleton with one volatile flag, false until set, shared across threads.
 */
package X;

/** Splash state of this app launch: whether the cold-boot splash was already handled. */
public final class SplashLaunchState {
    public static final SplashLaunchState INSTANCE = new SplashLaunchState();

    public volatile boolean coldBootHandled;
}
