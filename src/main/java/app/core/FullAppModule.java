/*
 * Singleton ModuleRequest for the df_core module, reachable through three equivalent accessors.
 * Install events travel through the inherited eventSink, which dfInstaller and getRepository both
 * return. The inherited state field tells a running install from a waiting one. load wraps an
 * entry point in TaskRetryInfo and passes it to install, which makes sure ModuleInstallManager has
 * an installer before asking it to install this module.
 */
package app.core;

import android.app.Activity;

/**
 * The full app's feature module (the "DF core" the mini app installs to become the full app). Its
 * registry (dfInstaller) publishes the install's download events to the pages that follow it.
 */
public final class FullAppModule extends ModuleRequest {
    public static final FullAppModule INSTANCE = new FullAppModule();

    public static FullAppModule get() {
        return INSTANCE;
    }

    public static FullAppModule getInstance() {
        return INSTANCE;
    }

    /** The install repository the progress trackers listen to: the module itself. */
    public static FullAppModule installRepository() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return "df_core";
    }

    public ItemRegistry dfInstaller() {
        return eventSink;
    }

    public ItemRegistry getRepository() {
        return eventSink;
    }

    public boolean isReady() {
        return isInstalled();
    }

    /** An install task of the module has started and not ended. */
    public boolean isRunning() {
        // READY counts as running here, while isReady asks isInstalled rather than this state, so
        // the two checks answer different questions.
        return state == ModuleState.READY || state == ModuleState.INSTALLING;
    }

    /** The module's install waits in the queue (held by a filter or another task). */
    public boolean hasPendingInstall() {
        return state == ModuleState.WAITING;
    }

    /** Asks for the module's install on the user's behalf (the installer is made first if the start has not). */
    public void install(Activity activity, TaskRetryInfo retryInfo) {
        ModuleInstallManager.INSTANCE.ensureInstaller();
        // The activity argument is not passed on; only the module and the retry info reach the
        // manager.
        ModuleInstallManager.INSTANCE.installDirect(this, retryInfo);
    }

    /** Starts the module's install for a page entered from enterFrom. */
    public void load(Activity activity, String enterFrom) {
        TaskRetryInfo retryInfo = new TaskRetryInfo();
        // Only enterFrom is filled in; the other TaskRetryInfo fields keep their defaults.
        retryInfo.enterFrom = enterFrom;
        install(activity, retryInfo);
    }
}
