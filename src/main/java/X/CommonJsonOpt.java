/*
 * isEnabled reads the experiment value on every call. checkClearCache compares that value with the
 * one saved in SharedPreferences at the previous check.
 */
package X;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppHolder;
import app.core.ExperimentSettings;

/**
 * The AB common request's JSON optimisation ("common_json_opt_exp_3430"). While it is on, the
 * request's JSON cache is kept in the optimised form; once it is turned off that cache is stale
 * and is cleared once.
 */
public final class CommonJsonOpt {
    private CommonJsonOpt() {
    }

    public static boolean isEnabled() {
        // Any non-zero value counts as on, and the default 0 leaves it off.
        return ExperimentSettings.getIntBySource("common_json_opt_exp_3430", 0, true, 0) != 0;
    }

    /**
     * Records whether the optimisation is on now; true when it was on at the last check and is off
     * now (the optimised cache must be cleared).
     */
    public static boolean checkClearCache() {
        // Without an application there are no preferences, so it records nothing and reports no
        // clearing.
        if (AppHolder.application == null) {
            return false;
        }
        SharedPreferences prefs = AppHolder.application.getSharedPreferences("common_json_opt", Context.MODE_PRIVATE);
        boolean enabled = isEnabled();
        boolean wasEnabled = prefs.getBoolean("last_enabled", false);
        prefs.edit().putBoolean("last_enabled", enabled).apply();
        // Only an on-to-off change returns true. For example, saved true and now 0 gives true
        // once, and the false saved by that call makes the next call return false. On a first run
        // the saved value defaults to false.
        return wasEnabled && !enabled;
    }
}
