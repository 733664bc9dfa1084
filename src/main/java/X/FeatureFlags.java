/*
 * isEnabled returns a constant false, so code branching only on it takes the off path; the private
 * constructor blocks instances.
 */
package X;

/**
 * The creation switch that lets original mode 3 count as its own mode (CreativeInfo.isOriginalModeWithFlag).
 * No setting or AB name for it is in the commit, so it stays off, like the other unnamed switches
 * (support.FeatureFlags, PlayerFlagsHolder).
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
