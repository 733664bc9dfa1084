/*
 * Returns a constant false and reads nothing, so the answer never changes at runtime.
 */
package X;

/**
 * Users kept out of the auto login. No file names an exclusion (no setting or list), so nobody is
 * excluded.
 */
public final class AutoSotlExclusion {
    private AutoSotlExclusion() {
    }

    public static boolean isExcluded() {
        return false;
    }
}
