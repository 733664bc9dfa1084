/*
 * Sets up crash reporting on PluginRegistry with one static CrashCallbacks shared by every
 * instance, and hands out the CrashRegistry collector.
 */
package app.core;

import java.util.Map;

public class CrashConfig extends PluginRegistry {
    public static final CrashCallbacks callbacks = new CrashCallbacks();

    public CrashConfig() {
        super(callbacks);
    }

    public CrashConfig(String appId, String appVersion, long userId) {
        super(callbacks, appId, appVersion, userId);
        // Also passes the app version to LaunchTracker, with zeros for both long arguments.
        LaunchTracker.setAppVersion(userId, 0L, 0L, appVersion);
    }

    @Override
    public final ExceptionCollector getCollector() {
        ExceptionCollector collector = CrashRegistry.getCollector();
        collector.packageLookup = this;
        return collector;
    }

    @Override
    public Map<String, Object> getExtras() {
        return null;
    }
}
