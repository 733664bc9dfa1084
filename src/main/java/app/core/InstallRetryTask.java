/*
 * A Runnable that holds one task and the names of the modules whose install failed.
 */
package app.core;

import java.util.List;

/**
 * Posted by DynamicInstallCallback after a failed install that still has retries left: starts the
 * same task again, as a retry, when its backoff delay is over.
 */
public final class InstallRetryTask implements Runnable {
    public final InstallTask task;
    public final List<String> moduleNames;

    public InstallRetryTask(InstallTask task, List<String> moduleNames) {
        this.task = task;
        this.moduleNames = moduleNames;
    }

    @Override
    public void run() {
        // Starts the same InstallTask again through the shared ModuleInstallManager, with an
        // ON_FAIL TaskUpdateReason that lists the failed module names.
        ModuleInstallManager.INSTANCE.startTask(task, new TaskUpdateReason(FilterNotifyType.ON_FAIL, moduleNames), true);
    }
}
