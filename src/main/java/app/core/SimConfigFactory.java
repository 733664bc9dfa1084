/*
 * Builds one instance of each player-kit config object and hands them out through the
 * PlayerSdkConfig getters. Objects made in field initializers or the constructor are shared, so
 * each get method returns the same object on every call. The create methods build a new object on
 * every call. createConfigWrapper passes this factory itself to SimKitConfigWrapper, and
 * getVideoPlayerApi returns the BitrateConfigImpl that supplies cached play urls. All fields are
 * final, so the set of shared objects is fixed once the constructor returns.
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
import com.talnenia.musically.go.player.PlayerSettingServiceImpl;

public final class SimConfigFactory implements PlayerSdkConfig {
    public final PreloaderExperimentConfig preloadConfig;
    /**
     * Field initializers run before the constructor body, so playerConfig, experiment and
     * bitrateConfig already exist when the constructor assigns the rest.
     */
    public final SimPlayerConfigImpl playerConfig = new SimPlayerConfigImpl();
    public final PlayerExperimentBase experiment = new PlayerExperimentBase();
    public final IPreloaderExperiment preloaderExperiment;
    public final PlayerGlobalConfigImpl globalConfig;
    public final NoOpMonitor monitor;
    public final AppConfigImpl appConfig;
    public final PlayerEventReporter event;
    public final SpeedCalculatorConfigImpl speedConfig;
    public final PlayerSettingServiceImpl playerSettings;
    public final PlayerModuleConfigImpl pm;
    public final DnsConfigImpl preloadDnsConfig;
    public final BitrateConfigImpl bitrateConfig = new BitrateConfigImpl();

    public SimConfigFactory() {
        // The preload config gets its own experiment instance, separate from preloaderExperiment.
        PreloaderExperimentImpl preloadExperiment = new PreloaderExperimentImpl();
        preloadConfig = new PreloaderExperimentConfig(preloadExperiment);
        // Being a separate object, this one keeps its own config field, so a BufferConfig built
        // through one experiment is never the one the other returns.
        preloaderExperiment = new PreloaderExperimentImpl();
        globalConfig = new PlayerGlobalConfigImpl();
        monitor = new NoOpMonitor();
        appConfig = new AppConfigImpl();
        event = new PlayerEventReporter();
        speedConfig = new SpeedCalculatorConfigImpl();
        playerSettings = new PlayerSettingServiceImpl();
        pm = new PlayerModuleConfigImpl();
        preloadDnsConfig = new DnsConfigImpl();
    }

    @Override
    public final IMonitor getMonitor() {
        return this.monitor;
    }

    @Override
    public final PlayerGlobalConfig getPlayerGlobalConfig() {
        return this.globalConfig;
    }

    @Override
    public final ISpeedCalculatorConfig getSpeedCalculatorConfig() {
        return this.speedConfig;
    }

    @Override
    public final IAppConfig getAppConfig() {
        return this.appConfig;
    }

    @Override
    public final SimKitConfigWrapper createConfigWrapper() {
        // A new wrapper on each call, each holding this same factory, so every wrapper reaches the
        // same shared config objects.
        return new SimKitConfigWrapper(this);
    }

    @Override
    public final ISimPlayerConfig getSimPlayerConfig() {
        return this.playerConfig;
    }

    @Override
    public final IVideoPreloadConfig getVideoPreloadConfig() {
        return this.preloadConfig;
    }

    @Override
    public final IEvent getEvent() {
        return this.event;
    }

    @Override
    public final PlayerModuleConfig getPlayerModuleConfig() {
        return this.pm;
    }

    @Override
    public final PlayerInfoConfig createPlayerInfoConfig() {
        // Unlike the get methods, the create methods return fresh objects, so changes to one
        // result do not carry over to the next call.
        return new PlayerInfoConfig();
    }

    @Override
    public final PlayerSettingService getPlayerSettingService() {
        return this.playerSettings;
    }

    @Override
    public final IPlayerExperiment getPlayerExperiment() {
        return this.experiment;
    }

    @Override
    public final PlayerExtraConfig createPlayerExtraConfig() {
        return new PlayerExtraConfig();
    }

    @Override
    public final PlayerLogConfig createPlayerLogConfig() {
        return new PlayerLogConfig();
    }

    @Override
    public final DnsConfig getDnsConfig() {
        // Returns the DnsConfigImpl stored as preloadDnsConfig, the same object on every call.
        return this.preloadDnsConfig;
    }

    @Override
    public final VideoPlayerApi getVideoPlayerApi() {
        return this.bitrateConfig;
    }

    @Override
    public final IPreloaderExperiment getPreloaderExperiment() {
        return this.preloaderExperiment;
    }

    @Override
    public final ISimReporterConfig createSimReporterConfig() {
        return new SimReporterConfigImpl();
    }
}
