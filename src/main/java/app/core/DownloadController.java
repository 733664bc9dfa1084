package app.core;

import java.util.Locale;
import java.util.Set;

/**
 * Declares the install controller contract: listener registration, module, locale and session
 * checks, configuration and session setters, initialization, and resuming a session with a retry
 * flag.
 */
public interface DownloadController {
    void addListener(ModuleInstallListener listener);

    boolean hasAllModules(Set<String> modules);

    void init();

    boolean isLocaleSupported(Locale locale);

    boolean isSessionInstalled(ModuleRequest module);

    void setConfig(IntentSenderLauncherHolder config);

    void setSession(InstallTask session);

    boolean tryResume(InstallTask session, boolean isRetry);
}
