/*
 * Single contract the player kit queries for every host-supplied piece. That covers the reporting
 * sinks (monitor, event, sim reporter config), app info, and the global, player, preload and
 * speed-calculator configs. It also covers experiments, the setting service, the DNS config and
 * the video player API. The interface holds no state, so each implementation decides whether a
 * getter returns a shared instance or a new one on every call.
 */
package app.core;

import com.ss.android.ugc.aweme.simreporter.api.ISimReporterConfig;
import com.ss.android.ugc.aweme.speedpredictor.api.ISpeedCalculatorConfig;
import com.ss.android.ugc.aweme.video.config.IPlayerExperiment;
import com.ss.android.ugc.aweme.video.config.ISimPlayerConfig;
import com.ss.android.ugc.aweme.video.preload.IVideoPreloadConfig;
import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.playerkit.exp.PlayerSettingService;
import com.ss.android.ugc.playerkit.model.PlayerGlobalConfig;
import com.ss.android.ugc.playerkit.simapicommon.IAppConfig;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IEvent;
import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;

/**
 * Everything the host app configures in the player kit (SimConfigFactory is the app's one): the
 * monitor, event sink, app info, player and preload configs, experiments and settings.
 */
public interface PlayerSdkConfig {
    IMonitor getMonitor();

    PlayerGlobalConfig getPlayerGlobalConfig();

    ISpeedCalculatorConfig getSpeedCalculatorConfig();

    IAppConfig getAppConfig();

    /**
     * Unlike most members here, this returns the app's own SimKitConfigWrapper type rather than a
     * kit interface.
     */
    SimKitConfigWrapper createConfigWrapper();

    ISimPlayerConfig getSimPlayerConfig();

    IVideoPreloadConfig getVideoPreloadConfig();

    IEvent getEvent();

    PlayerModuleConfig getPlayerModuleConfig();

    PlayerInfoConfig createPlayerInfoConfig();

    PlayerSettingService getPlayerSettingService();

    IPlayerExperiment getPlayerExperiment();

    PlayerExtraConfig createPlayerExtraConfig();

    PlayerLogConfig createPlayerLogConfig();

    DnsConfig getDnsConfig();

    VideoPlayerApi getVideoPlayerApi();

    IPreloaderExperiment getPreloaderExperiment();

    ISimReporterConfig createSimReporterConfig();
}
