/*
 * Serves the video player's play-url and bitrate hooks, mostly by looking up a locally cached file
 * for a video's sourceId through FeedCacheFiles and returning null when there is none. getPlayUrl,
 * getPlayUrlFromModel and isPlayUrlValid share that lookup, and the VideoUrlResolver this class
 * creates repeats it. Rate settings come from BitrateManager's singleton, bitrate settings are a
 * fixed new BitrateSettings, default bitrate and level are -1, and the lifecycle hooks are empty.
 */
package app.core;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.ArrayList;
import java.util.List;

public final class BitrateConfigImpl implements VideoPlayerApi {
    @Override
    public final RateSettingsResponse getRateSettings() {
        return BitrateManager.INSTANCE.rateSettings;
    }

    @Override
    public final String getPlayUrl(String key) {
        // The cache index is consulted only once FeedCacheFiles reports ready, so before that
        // every key yields null. A path is returned only if that file is present on disk, so a
        // stale index entry also yields null.
        if (FeedCacheFiles.ready) {
            String findCachedFile = FeedCacheFiles.findCachedFile(key);
            if (FeedCacheFiles.fileExists(findCachedFile)) {
                return findCachedFile;
            }
        }
        return null;
    }

    @Override
    public final List<UrlHook> createPlayerModules() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new CacheUrlHook());
        return arrayList;
    }

    @Override
    public final String getPlayUrlFromModel(SimVideoUrlModel simVideoUrlModel) {
        // Delegates on sourceId, so a null model throws here, unlike VideoUrlResolver.resolveUrl,
        // which checks for null.
        return getPlayUrl(simVideoUrlModel.sourceId);
    }

    @Override
    public final UrlResolver createUrlResolver() {
        return new VideoUrlResolver();
    }

    @Override
    public final boolean isPlayUrlValid(SimVideoUrlModel simVideoUrlModel) {
        // Same test as getPlayUrl returning non-null, written as one expression.
        return FeedCacheFiles.ready && FeedCacheFiles.fileExists(FeedCacheFiles.findCachedFile(simVideoUrlModel.sourceId));
    }

    @Override
    public final double getDefaultBitrate() {
        return -1.0d;
    }

    @Override
    public final BitrateSettings createBitrateSettings() {
        BitrateSettings settings = new BitrateSettings();
        settings.enabled = true;
        settings.startThreshold = 300;
        settings.stopThreshold = 300;
        settings.upFactor = 3.0f;
        settings.downFactor = 2.0f;
        settings.minSampleCount = 5;
        settings.maxSampleCount = 5;
        settings.upLevel = 3;
        settings.downLevel = 2;
        settings.strategy = 1;
        return settings;
    }

    @Override
    public final boolean isH265Model(SimVideoUrlModel simVideoUrlModel) {
        // Only codecType == 1 counts; every other value gives false. A null model throws.
        return simVideoUrlModel.codecType == 1;
    }

    @Override
    public final NoOpResult createNoOpResult() {
        return new NoOpResult();
    }

    @Override
    public final boolean isCustomBitrateEnabled() {
        return false;
    }

    @Override
    public final void onInit() {
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final PlayerStrategy createPlayerStrategy() {
        return new DefaultPlayerStrategy();
    }

    @Override
    public final PlayerCallback getPlayerCallback() {
        return null;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final int getDefaultLevel() {
        return -1;
    }
}
