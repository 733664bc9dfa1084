/*
 * Asks SettingsManager on every call instead of caching the value, so a newly served variant shows
 * up at the next get().
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * The algorithm-refresh experiment variant from the algo_refresh_variant setting; 0 (unset) is
 * outside the experiment.
 */
public final class AlgoRefreshVariant {
    private AlgoRefreshVariant() {
    }

    public static int get() {
        return SettingsManager.getInstance().getValue("algo_refresh_variant", Integer.class, 0);
    }
}
