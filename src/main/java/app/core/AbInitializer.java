/*
 * Sets up hybrid A/B experiments once a host service is found in the service registry, and returns
 * whether setup finished. If the service is absent, it sets serviceMissing and returns false.
 * Otherwise it reads the first-session flag, points the config manager's settings source at the
 * resolver, and builds and initializes an experiment holder with the application context. Any
 * failure during setup is passed to the host service's throwable callback.
 */
package app.core;

import X.ServiceRegistry;

import android.content.Context;

import com.ss.android.service.IAbTaskHostService;

public final class AbInitializer {
    public static volatile boolean serviceMissing = false;

    public static volatile boolean firstSession = false;

    public static final AbInitializer INSTANCE = new AbInitializer();

    public static boolean init(final Context context) {
        final IAbTaskHostService ext = ServiceRegistry.getService(IAbTaskHostService.class, false);
        if (ext == null) {
            if (!serviceMissing) {
                synchronized (AbInitializer.class) {
                    if (!serviceMissing) {
                        serviceMissing = true;
                    }
                }
            }
            if (ext == null) return false;
        }
        Context appContext = context.getApplicationContext();
        appContext = appContext != null ? appContext : context;
        try {
            firstSession = ext.isHybridAbFirstSession();
            ConfigManager.getInstance().settingsSource = AbConfigResolver.INSTANCE;
            new ExperimentHolder( new HybridAbConfigUpdater(), ext).init(appContext);
            return true;
        } catch (Throwable t) {
            try {
                ext.onHybridAbInitThrowable(t);
            } catch (Throwable innerTrace) {
                // If the callback itself throws, that error is wrapped in a result object and
                // dropped, so init still returns false.
                new FailureResult(innerTrace);
            }
        }
        return false;
    }
}
