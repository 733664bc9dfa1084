/*
 * Implements IPreloaderExperiment with constants only: nothing is read from configuration and no
 * state is held, so every instance answers alike on any thread. The getters return literals, the
 * shared MediaLoader constant, or new objects, while every apply hook is empty. The two nullable
 * results are getPreloadRules and getEnginePreloaderConfig. The two boxed Boolean getters return
 * non-null constants. Several comments here quote values from other getters, so a changed literal
 * must be matched in those notes.
 */
package app.core;

import com.ss.android.ugc.aweme.video.preload.api.IPreloaderExperiment;
import com.ss.android.ugc.aweme.video.preload.model.EnginePreloaderConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fixed preloader settings. Every apply* method is empty, so calling one changes nothing. Only the
 * getters supply values, and they never vary between calls.
 */
public final class FixedPreloaderExperiment implements IPreloaderExperiment {
    @Override
    public final List<PreloadRule> getPreloadRules() {
        // Null rather than an empty list, so callers that iterate must check for null first.
        return null;
    }

    @Override
    public final void applyCacheDirSetting() {
    }

    @Override
    public final void applyConcurrentTaskSetting() {
    }

    @Override
    public final void applyCdnTypeSetting() {
    }

    @Override
    public final void applyPlayTaskLimitSetting() {
    }

    @Override
    public final void applySocketIdleTimeoutSetting() {
    }

    @Override
    public final void applyDnsParallelSetting() {
    }

    @Override
    public final void applyDnsBackupSetting() {
    }

    @Override
    public final void applyNetSchedulerSetting() {
    }

    @Override
    public final void applyCheckSumSetting() {
    }

    /**
     * Zero, like most mode and level getters here: socket reuse, checksum, net scheduler, DNS,
     * loader, speed sample and log.
     */
    @Override
    public final int getPreloadStrategy() {
        return 0;
    }

    @Override
    public final int getSocketReuseMode() {
        return 0;
    }

    @Override
    public final void applyPreconnectSetting() {
    }

    @Override
    public final int getConcurrentTaskCount() {
        // Two concurrent tasks, with up to three retries (getMaxRetryCount) and one download
        // thread (getDownloadThreadCount).
        return 2;
    }

    @Override
    public final void applyHttpsSetting() {
    }

    @Override
    public final int getOpenTimeoutSeconds() {
        // Open and read timeouts are both 10 seconds. The write timeout is 2 seconds.
        return 10;
    }

    @Override
    public final int getCheckSumLevel() {
        return 0;
    }

    @Override
    public final int getNetSchedulerMode() {
        return 0;
    }

    /**
     * If this changes, the note on getConcurrentTaskCount, which quotes three, goes stale.
     */
    @Override
    public final int getMaxRetryCount() {
        return 3;
    }

    @Override
    public final int getPreconnectCount() {
        return 0;
    }

    @Override
    public final int getCacheExpireTime() {
        // Negative, unlike most numeric defaults here, which are 0. getBandwidthLimit returns the
        // same -1.
        return -1;
    }

    /**
     * Primitive boolean, unlike isIpv6Preferred and isCacheEnabled, which return boxed Boolean.
     */
    @Override
    public final boolean isP2pEnabled() {
        return false;
    }

    @Override
    public final int getDnsParallelMode() {
        return 0;
    }

    @Override
    public final int getDnsBackupMode() {
        return 0;
    }

    @Override
    public final void applyP2pSetting() {
    }

    @Override
    public final void applyLoaderTypeSetting() {
    }

    @Override
    public final void applyProtocolSetting() {
    }

    @Override
    public final EnginePreloaderConfig getEnginePreloaderConfig() {
        // No engine config object: callers get null, not a default instance.
        return null;
    }

    @Override
    public final void applyBandwidthSetting() {
    }

    @Override
    public final String getDnsServerHost() {
        // A fixed DNS host, independent of getProxyHost, which returns an empty string.
        return "dns.google.com";
    }

    @Override
    public final void applySpeedSampleSetting() {
    }

    @Override
    public final void applyIdleTaskSetting() {
    }

    @Override
    public final void applyTaskPrioritySetting() {
    }

    @Override
    public final String getCacheDirPath() {
        // Empty path and a size limit of 0, while isCacheEnabled reports TRUE. Cache location and
        // size are therefore not set through this class.
        return "";
    }

    /**
     * Quoted in the note on getCacheDirPath together with isCacheEnabled.
     */
    @Override
    public final int getCacheSizeLimit() {
        return 0;
    }

    @Override
    public final void applyPreloadWaitSetting() {
    }

    @Override
    public final Map getExtraParams() {
        // A new mutable map per call, so entries added by one caller are not seen by the next.
        return new HashMap();
    }

    @Override
    public final int getLoaderType() {
        return 0;
    }

    @Override
    public final BufferConfig getBufferConfig() {
        // A new BufferConfig with its own defaults on every call.
        return new BufferConfig();
    }

    @Override
    public final void applyFileExtendSetting() {
    }

    @Override
    public final void applyRingBufferSetting() {
    }

    /**
     * One of the few nonzero integers here; applyEncryptionSetting is empty, so nothing in this
     * class acts on it.
     */
    @Override
    public final int getEncryptVersion() {
        return 1;
    }

    @Override
    public final void applyEncryptionSetting() {
    }

    @Override
    public final void applyRangeRequestSetting() {
    }

    @Override
    public final void applyRetrySetting() {
    }

    /**
     * False, like isP2pEnabled; applyHttpsSetting is empty either way.
     */
    @Override
    public final boolean isHttpsEnabled() {
        return false;
    }

    @Override
    public final void applyReadTimeoutSetting() {
    }

    @Override
    public final void applyOpenTimeoutSetting() {
    }

    @Override
    public final void applyWriteTimeoutSetting() {
    }

    @Override
    public final void applyIpv6Setting() {
    }

    @Override
    public final void applyHeaderSetting() {
    }

    @Override
    public final void applyLogSetting() {
    }

    @Override
    public final void applyDownloadLimitSetting() {
    }

    @Override
    public final void applyLazyBufferSetting() {
    }

    @Override
    public final void applyCacheEvictSetting() {
    }

    /**
     * One, while getPreloadStrategy returns zero; the two getters are independent.
     */
    @Override
    public final int getPreloadMode() {
        return 1;
    }

    @Override
    public final int getSpeedSampleMode() {
        return 0;
    }

    /**
     * Quoted in the note on getConcurrentTaskCount; keep the two in step.
     */
    @Override
    public final int getDownloadThreadCount() {
        return 1;
    }

    @Override
    public final void applyDiskLimitSetting() {
    }

    @Override
    public final void applyMaxCacheSizeSetting() {
    }

    @Override
    public final void applyStorageCheckSetting() {
    }

    @Override
    public final void applyPlayInfoSetting() {
    }

    /**
     * Matches getCacheExpireTime, whose note quotes this -1.
     */
    @Override
    public final int getBandwidthLimit() {
        return -1;
    }

    @Override
    public final int getReadTimeoutSeconds() {
        // Same as getOpenTimeoutSeconds, whose note quotes both values.
        return 10;
    }

    @Override
    public final Boolean isIpv6Preferred() {
        // Boxed Boolean.FALSE, never null, so unboxing cannot throw.
        return Boolean.FALSE;
    }

    @Override
    public final void applySessionReuseSetting() {
    }

    @Override
    public final void applyTlsSetting() {
    }

    /**
     * Zero, and applyRingBufferSetting is empty, so nothing here acts on it.
     */
    @Override
    public final int getRingBufferSize() {
        return 0;
    }

    @Override
    public final PreloadKey getPreloaderType() {
        // The same enum instance on every call, unlike getBufferConfig and getExtraParams, which
        // build new objects.
        return PreloadKey.MediaLoader;
    }

    @Override
    public final void applyWarmupSetting() {
    }

    @Override
    public final void applyProxySetting() {
    }

    @Override
    public final void applySegmentSetting() {
    }

    @Override
    public final void applyCoverPreloadSetting() {
    }

    @Override
    public final void applyAudioPreloadSetting() {
    }

    @Override
    public final String getProxyHost() {
        // Empty rather than null, so string methods can be called on it without a null check;
        // getDnsServerHost's note quotes this value.
        return "";
    }

    @Override
    public final void applySubtitleSetting() {
    }

    @Override
    public final Boolean isCacheEnabled() {
        // Boxed TRUE and never null; the note on getCacheDirPath quotes it.
        return Boolean.TRUE;
    }

    @Override
    public final int getLogLevel() {
        return 0;
    }

    @Override
    public final void applyHlsSetting() {
    }

    @Override
    public final void applyDashSetting() {
    }

    @Override
    public final void applyStartupSetting() {
    }

    @Override
    public final void applyBackgroundSetting() {
    }

    @Override
    public final int getWriteTimeoutSeconds() {
        // Two seconds, shorter than the 10-second open and read timeouts; the note on
        // getOpenTimeoutSeconds quotes all three.
        return 2;
    }

    @Override
    public final void applyNetworkChangeSetting() {
    }

    @Override
    public final void applyTrafficReportSetting() {
    }

    @Override
    public final void applyForegroundSetting() {
    }
}
