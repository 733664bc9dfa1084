/*
 * Settles a finished install. The state goes back to IDLE first in either case. A success adds the
 * module to ModuleInstallManager.readyModules even when it is disabled, runs initialize only when
 * it is enabled, and posts ON_SUCCESS. A failure posts only ON_COMPLETE. The events carry the
 * module's retryInfo but no action.
 */
package app.core;

/**
 * Ends a module's install for its listeners: an installed module becomes ready and is launched at
 * once (the start launched the modules ready then, see X.ModuleLaunchTask); either way its
 * registry hears the outcome and then ON_COMPLETE.
 */
public final class ModuleStatusReporter {
    private ModuleStatusReporter() {
    }

    public static void report(ModuleRequest module, boolean installed) {
        module.state = ModuleState.IDLE;
        if (installed) {
            ModuleInstallManager.readyModules.add(module);
            if (module.isEnabled()) {
                module.initialize();
            }
            module.eventSink.add(event(DownloadState.ON_SUCCESS, module));
        }
        module.eventSink.add(event(DownloadState.ON_COMPLETE, module));
    }

    private static DownloadEvent event(DownloadState state, ModuleRequest module) {
        DownloadEvent event = new DownloadEvent(state);
        event.retryInfo = module.retryInfo;
        return event;
    }
}
