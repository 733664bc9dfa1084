/*
 * Entry points that pass startup context and config to the shared ApmController. When ApmHost
 * reports that it is enabled, they then queue an ApmInitTask or ApmStartTask on TaskExecutor3.
 */
package app.core;

import android.content.Context;

public final class DynamiteInitializer {
    public static void initialize(Context context, InitConfig2 config) {
        ApmController controller = ApmHolder.instance;
        // The controller is initialised before the enabled check, so it runs even when no task is
        // queued.
        controller.init(context, config);
        if (ApmHost.isEnabled()) {
            TaskExecutor3.getInstance().execute(new ApmInitTask());
        }

    }

    public static void setConfig(ConfigUpdate config) {
        ApmController controller = ApmHolder.instance;
        controller.updateConfig(config);
        if (ApmHost.isEnabled()) {
            TaskExecutor3.getInstance().execute(new ApmStartTask());
        }

    }
}
