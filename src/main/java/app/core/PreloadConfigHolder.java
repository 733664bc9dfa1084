/*
 * Supplies the preload config wrapper, returning the instance in cachedConfig when one is set and
 * otherwise assembling one from injected configs.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfigInjectWrapper;
import com.ss.android.ugc.playerkit.injector.InjectedConfigManager;

public final class PreloadConfigHolder {
    public static PreloadConfigWrapper cachedConfig;

    public static PreloadConfigWrapper getConfig() {
        // While cachedConfig is null, a wrapper is built around InjectedConfigManager's
        // IVideoPreloadConfig, first passed through the inject wrapper when one is registered.
        if (cachedConfig == null) {
            IVideoPreloadConfig config = InjectedConfigManager.getConfig(IVideoPreloadConfig.class);
            IVideoPreloadConfigInjectWrapper inject = InjectedConfigManager.getConfig(IVideoPreloadConfigInjectWrapper.class);
            // Without an inject wrapper, the wrapper receives the plain config.
            config = inject != null ? inject.wrap(config) : config;
            return new PreloadConfigWrapper(config);
        }
        return cachedConfig;
    }
}
