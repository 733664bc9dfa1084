/*
 * adDependency just reads the volatile field, so a value set on one thread is seen on others.
 */
package X;

/** The splash ad layer's registry: the app dependency it was given, null until one is set. */
public final class SplashAdHolder {
    public static final SplashAdHolder INSTANCE = new SplashAdHolder();

    public volatile AdDependency dependency;

    public AdDependency adDependency() {
        return dependency;
    }
}
