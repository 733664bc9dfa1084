/*
 * Static check on one int experiment key.
 */
package X;

import app.core.ExperimentSettings;

/**
 * Whether an int experiment is on: its served value is above 0.
 */
public final class AbExperimentChecker {
    private AbExperimentChecker() {
    }

    public static boolean isEnabled(String key) {
        // A default of 0 means an unserved key counts as off; any positive value, e.g. 2, counts
        // as on.
        return ExperimentSettings.getIntBySource(key, 0, true, 0) > 0;
    }
}
