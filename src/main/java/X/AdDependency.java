package X;

/** What the splash ad layer asks of the app (SplashAdDependImpl implements it). */
public interface AdDependency {
    /** Forgets the cold boot, so the next splash decision treats the app as already started. */
    void resetColdBoot();
}
