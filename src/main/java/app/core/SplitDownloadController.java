/*
 * Forwards each call to one DownloadController and keeps no state of its own. Some calls map to
 * differently named methods: matches asks isLocaleSupported, setLauncher calls setConfig and
 * release calls init.
 */
package app.core;

import java.util.Locale;

/**
 * The install manager's handle on the split downloader: starts and cancels module installs,
 * answers whether a locale or module is installed, and holds the launcher of the store's
 * confirmation dialog while the main activity lives.
 */
public final class SplitDownloadController {
    public final DownloadController controller;

    public SplitDownloadController(DownloadController controller) {
        this.controller = controller;
    }

    public void addListener(ModuleInstallListener listener) {
        // Listeners are registered on the wrapped controller; this class keeps no list of its own.
        controller.addListener(listener);
    }

    /** Hands the task to the downloader; false when it refuses (another install is running). */
    public boolean tryResume(InstallTask task, boolean inBackground) {
        // The controller's answer is returned unchanged.
        return controller.tryResume(task, inBackground);
    }

    /** Cancels the downloader's session of the task's module. */
    public void setSession(InstallTask task) {
        controller.setSession(task);
    }

    /** True when the language split of the locale is installed. */
    public boolean matches(Locale locale) {
        return controller.isLocaleSupported(locale);
    }

    public boolean isInstalled(ModuleRequest module) {
        return controller.isSessionInstalled(module);
    }

    public void setLauncher(IntentSenderLauncherHolder launcher) {
        // The launcher is kept by the controller, not here, so release drops it through that same
        // controller.
        controller.setConfig(launcher);
    }

    /** Drops the confirmation launcher (its activity is going). */
    public void release() {
        controller.init();
    }
}
