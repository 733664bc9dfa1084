/*
 * Chooses and reflectively loads the preload manager implementation from feature flags.
 */
package app.core;

public final class PreloadManagerFactory {

    public static PlayerEngineApiV2 createManager() {
        // engineType 1 selects the async manager and skips the config query and dash check; any
        // other value falls through.
        if (((Number) PlayerFeatureFlags.engineType.getValue()).intValue() == 1) {
            return (PlayerEngineApiV2) ReflectLoader.load("com.ss.android.ugc.aweme.video.preload.VideoPreloadManagerAsync");
        }

        // Queried for its side effect only; the result is not used here.
        PreloadConfigHolder.getConfig().getExperiment();

        // With dashEnabled true the dash manager is loaded, otherwise the plain one; each loaded
        // object is cast to PlayerEngineApiV2.
        if ((Boolean) PlayerFeatureFlags.dashEnabled.getValue()) {
            return (PlayerEngineApiV2) ReflectLoader.load("com.ss.android.ugc.aweme.video.preload.DVideoPreloadManager");
        }

        return (PlayerEngineApiV2) ReflectLoader.load("com.ss.android.ugc.aweme.video.preload.VideoPreloadManager");
    }
}
