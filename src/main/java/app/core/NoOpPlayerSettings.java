/*
 * Fixed-answer VideoPlayerApi. It reports a speed factor of 0.75, zero retries and hardware
 * decoding on, and caching and ABR off for every URL. Object getters return either null or a new
 * default instance (buffer config, bitrate settings, URL resolver, network config), and the action
 * methods do nothing.
 */
package app.core;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.List;

public final class NoOpPlayerSettings implements VideoPlayerApi {
    @Override
    public double getSpeedFactor() {
        return 0.75D;
    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public RateSettingsResponse getRateSettings() {
        return null;
    }

    @Override
    public UrlProcessor getCacheConfig() {
        return null;
    }

    @Override
    public boolean isCacheEnabled(SimVideoUrlModel urlModel) {
        return false;
    }

    @Override
    public boolean isHardwareDecodeEnabled() {
        return true;
    }

    @Override
    public void clearCache() {

    }

    @Override
    public void enablePreload() {

    }

    @Override
    public void disableLogging() {

    }

    @Override
    public boolean isAbrEnabled(SimVideoUrlModel simUrlModel) {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public BufferConfig getBufferConfig() {
        // A new default instance on each call rather than a shared one.
        return new BufferConfig();
    }

    @Override
    public String getProxyUrl(String key) {
        // Both the proxy and play URL lookups return null, so callers must handle a missing URL.
        return null;
    }

    @Override
    public String getPlayUrl(SimVideoUrlModel model) {
        return null;
    }

    @Override
    public List getPreloadTasks() {
        // The preload task list is null, not empty.
        return null;
    }

    @Override
    public BitrateSettings getBitrateSettings() {
        return new BitrateSettings();
    }

    @Override
    public UrlResolver getPlayerSettings() {
        return new DefaultUrlResolver();
    }

    @Override
    public NoOpResult getNetworkConfig() {
        return new NoOpResult();
    }
}
