/*
 * Static state shared by the upgrade tasks: init loads the config, and handleResult records the
 * outcome of the update screen in a volatile flag that other threads can read.
 */
package X;

import android.app.Activity;
import android.content.Context;

import app.core.ExperimentSettings;

/**
 * The in-app update flow: its config (read at start by the upgrade tasks) and the result of the
 * update screen (request code 19): whether the user confirmed the update.
 */
public final class ActivityResultHelper {
    public static final ActivityResultHelper INSTANCE = new ActivityResultHelper();

    /**
     * False until handleResult runs.
     */
    public static volatile boolean userConfirmedUpdate;

    /** The "inapp_upgrade_config" setting as last read by init; never null after init. */
    public static volatile UpgradeConfig upgradeConfig;

    private ActivityResultHelper() {
    }

    /** Reads the in-app upgrade config from the settings; an unset setting leaves the upgrade off. */
    public static void init(Context context) {
        // A fresh UpgradeConfig is passed as the default; a null result still falls back to
        // another fresh one on the next line.
        UpgradeConfig config = (UpgradeConfig) ExperimentSettings.getObjectWithDefault(
                UpgradeConfig.class, new UpgradeConfig(), "inapp_upgrade_config", true);
        upgradeConfig = config != null ? config : new UpgradeConfig();
    }

    public static void handleResult(int resultCode) {
        // RESULT_OK (-1) sets true; RESULT_CANCELED (0) or any custom code sets false, overwriting
        // any earlier answer.
        userConfirmedUpdate = resultCode == Activity.RESULT_OK;
    }
}
