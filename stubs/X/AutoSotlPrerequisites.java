// Stand-in for the one-tap login token SDK's set-up, run before the SDK is used: the SDK is not in this build, so it only records that it ran.
package X;

public final class AutoSotlPrerequisites {
    public static volatile boolean prepared;

    private AutoSotlPrerequisites() {
    }

    public static void prepare() {
        prepared = true;
    }
}
