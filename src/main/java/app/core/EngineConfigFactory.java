/*
 * Builds a push engine from values read out of AppContextManager. Version, channel and SDK data go
 * into EngineOptions. An EngineBuilder is then filled with fixed collaborators and built, with
 * debug off and the engine enabled. Each call creates a fresh options object, cache, user agent
 * and event forwarder.
 */
package app.core;

import android.app.Application;

public final class EngineConfigFactory {
    public static final int DEFAULT = 0;

    public static PushEngineConfig createEngine() {
        int minSdkVersion = AppContextManager.minSdkVersion;
        String versionName = AppContextManager.versionName;
        String channel = AppContextManager.channel;
        // Both version codes are narrowed to int by a cast, so a value outside the int range
        // wraps.
        int businessVersionCode = (int) AppContextManager.businessVersionInfo.versionCode;
        EngineOptions engineOptions = new EngineOptions();
        engineOptions.minSdkVersion = minSdkVersion;
        engineOptions.versionName = versionName;
        engineOptions.channel = channel;
        engineOptions.businessVersionCode = businessVersionCode;
        engineOptions.versionCode = (int) AppContextManager.versionInfo.versionCode;
        engineOptions.versionLabel = AppContextManager.versionInfo.versionName;
        Application application = AppContextManager.application;
        // The builder and device detection both need the application. If it is null, creation
        // stops with a NullPointerException before anything is built.
        if (application == null) {
            throw new NullPointerException();
        }
        EngineBuilder engineBuilder = new EngineBuilder(application, engineOptions);
        engineBuilder.debug = false;
        engineBuilder.enabled = true;
        engineBuilder.deviceFeatures = DeviceFeatures.detect(AppContextManager.application);
        engineBuilder.userAgent = new EngineUserAgent("");
        engineBuilder.taskRunner = EmptyTaskRunner.INSTANCE;
        engineBuilder.cache = new DefaultMessageCache();
        engineBuilder.eventForwarder = new AppLogEventForwarder();
        engineBuilder.listener = DefaultListener.INSTANCE;
        return engineBuilder.build();
    }
}
