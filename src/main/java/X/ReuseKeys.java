/*
 * The pool key is the scene name itself, unchanged.
 */
package X;

/**
 * Key of a scene's reuse pool in ReuseViewChecker's cache.
 */
public final class ReuseKeys {
    private ReuseKeys() {
    }

    public static String of(String scene) {
        return scene;
    }
}
