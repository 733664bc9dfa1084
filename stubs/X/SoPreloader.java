// Stand-in for the player SDK's native library preloader (the player engine is not in this build): it has no
// libraries to load, so preload() loads none.
package X;

public final class SoPreloader {
    private SoPreloader() {
    }

    public static void preload() {
    }
}
