// Stand-in for the player kit (SimKit) entry point: no player engine runs here. init keeps the application and injects the
// host app's configs (InjectedConfigManager) for the kit's parts that look them up; getAppState is the player's view of
// whether the app is in the background; the settings manager answers the kit's default setting value.
package app.core;

import android.app.Application;

import X.BackgroundStateManager;

import com.ss.android.ugc.aweme.simreporter.api.ISimReporterConfig;
import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.playerkit.injector.InjectedConfigManager;
import com.ss.android.ugc.playerkit.model.PlayerGlobalConfig;
import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;

public final class PlayerSdk {
    private static final PlayerSdk INSTANCE = new PlayerSdk();
    private final SettingsManager settingsManager = new SettingsManager();
    public volatile Application application;
    public volatile PlayerSdkConfig config;

    public static PlayerSdk getInstance() {
        return INSTANCE;
    }

    public void init(Application application, PlayerSdkConfig config) {
        this.application = application;
        this.config = config;
        InjectedConfigManager.inject(PlayerGlobalConfig.class, config.getPlayerGlobalConfig());
        InjectedConfigManager.inject(ISimPlayerConfig.class, config.getSimPlayerConfig());
        InjectedConfigManager.inject(IVideoPreloadConfig.class, config.getVideoPreloadConfig());
        InjectedConfigManager.inject(IAppConfig.class, config.getAppConfig());
        InjectedConfigManager.inject(IEvent.class, config.getEvent());
        InjectedConfigManager.inject(IMonitor.class, config.getMonitor());
        InjectedConfigManager.inject(ISimReporterConfig.class, config.createSimReporterConfig());
    }

    public BackgroundStateManager getAppState() {
        return BackgroundStateManager.getInstance();
    }

    public SettingsManager getSettingsManager() {
        return settingsManager;
    }

    public static final class SettingsManager {
        private final Settings settings = new Settings();

        public Settings getSettings() {
            return settings;
        }
    }

    /** The kit's setting value; no setting is delivered here, so it keeps its default 0. */
    public static final class Settings {
        public int getValue() {
            return 0;
        }
    }
}
