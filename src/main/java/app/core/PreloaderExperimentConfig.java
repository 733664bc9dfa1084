/*
 * Preloader experiment configuration that reports itself enabled and supported. It keeps one task
 * factory created at construction, but builds a new experiment and a new event reporter on each
 * call.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;

public final class PreloaderExperimentConfig extends PreloaderExperimentBase {
    public final PlayerLevelListProvider taskFactory;
    
    public PreloaderExperimentConfig(PreloaderExperimentImpl exp) {
        super(exp);
        this.taskFactory = new PlayerLevelListProvider();
    }
    
    @Override
    public boolean enabled() {
        return true;
    }

    @Override
    public IPreloaderExperiment experiment() {
        // A new instance is built on each call, not the one passed to the constructor.
        return new PreloaderExperimentImpl();
    }
    
    @Override
    public DownloadConfigProvider taskFactory() {
        return this.taskFactory;
    }

    @Override
    public PreloadEventReporter cacheConfig() {
        return new AppLogAdapter();
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
