/*
 * Walks ModuleInstallManager.installingModules and, for each module whose digg events include this
 * event, calls ModuleInstallManager.INSTANCE.installSilent with the stored retry info. Both fields
 * are fixed at construction.
 */
package app.core;

/**
 * Posted by ModuleInstallManager.postCallback: installs, silently, the modules waiting for this
 * user action (their digg events name it) that are enabled and not installed yet.
 */
public final class CallbackRunnable implements Runnable {
    public final FeedDiggEvent event;
    public final TaskRetryInfo retryInfo;

    public CallbackRunnable(FeedDiggEvent event, TaskRetryInfo retryInfo) {
        this.event = event;
        this.retryInfo = retryInfo;
    }

    @Override
    public void run() {
        for (ModuleRequest module : ModuleInstallManager.installingModules) {
            // A module with a null digg-event list is skipped instead of throwing. contains
            // matches events by their equals.
            if (module.getDiggEvents() != null && module.getDiggEvents().contains(event)) {
                ModuleInstallManager.INSTANCE.installSilent(module, retryInfo);
            }
        }
    }
}
