/*
 * Resolves a playback task for a video model through a chain of early exits (an encrypted
 * cold-boot task, a local-skip url, a local file url or uri), then an HDR filter on the bit-rate
 * list, then the active hooks fed with the model's own urls, and finally gear selection handed to
 * the passive hooks. The constructor splits the supplied hooks once into activeHooks and
 * passiveHooks, and getPlayUrl reads both lists on every call. Only the first hook of each list is
 * called directly, and it receives the whole list inside its UrlHookInput. selectBitRateUrls picks
 * urls either from cached bytes and session lookups or from QualityOptimizer, then runs them
 * through filterUrls. Calls can change the model's bit-rate list and playInfo, session status
 * fields and PlayerCache entries.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ss.android.ugc.playerkit.session.Session;
import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

// Resolves the playable url for a video through url hooks and gear selection.
public final class PlayUrlFetcher implements PreloadSettings {

    // Hooks asked before gear selection.
    public final List<UrlHook> activeHooks = new ArrayList<>();

    // Hooks asked after gear selection.
    public final List<UrlHook> passiveHooks = new ArrayList<>();

    /**
     * The list must be non-null because isEmpty is called on it first. The split is made once
     * here, so flag changes after construction do not move hooks between the two lists.
     */
    public PlayUrlFetcher(List<UrlHook> hooks) {
        // Fallback to a NOOP hook when no hooks are provided.
        if (hooks.isEmpty()) {
            // The singleton list is only iterated below, never modified, so its immutability does
            // no harm.
            hooks = Collections.singletonList(UrlHook.NOOP);
        }

        if (hooks != null) {
            // Split the hooks when one of the experiment flags is on.
            if (PlayerFeatureFlags.activeHookEnabled.getValue() || PlayerFeatureFlags.qualityOptEnabled.getValue()) {
                // With activeHookEnabled on, every async hook becomes active and every sync hook
                // passive. With only qualityOptEnabled on, only an async hook whose getName equals
                // that exact string becomes active, and all others stay passive. Either way, hooks
                // keep their supplied order within each list.
                for (UrlHook hook : hooks) {
                    if (PlayerFeatureFlags.activeHookEnabled.getValue() && hook.isAsync()) {
                        activeHooks.add(hook);
                    } else if (PlayerFeatureFlags.qualityOptEnabled.getValue() &&
                            Objects.equals(hook.getName(), "PersonalVideoQualityOptUrlHook") && hook.isAsync()) {
                        activeHooks.add(hook);
                    } else {
                        passiveHooks.add(hook);
                    }
                }
            }
            // Otherwise all hooks are asked after gear selection.
            else {
                // With both flags off, the passive list keeps the same order as the input.
                passiveHooks.addAll(hooks);
            }
        }
    }

    /**
     * Copies the gear's fields into a BitRateInfo. The nested video model comes from the gear
     * itself when it is a SimBitRate, otherwise from the first non-dash bit rate with an equal bit
     * rate. simVideoUrlModel is only dereferenced in that second case, and the nested model stays
     * null when the list is null, empty or has no match.
     */
    public static BitRateInfo toBitRateInfo(VideoGear model, SimVideoUrlModel simVideoUrlModel) {
        int bitRate = model.getBitRate();
        String gearName = model.getGearName();
        int qualityType = model.getQualityType();
        int bytevc1 = model.isBytevc1();
        String urlKey = model.getUrlKey();
        List<String> urlList = model.urlList();
        String checksum = model.getChecksum();
        int fileSize = model.getSize();
        SimBitRateModel simBitRateModel = null;
        if (model instanceof SimBitRate) {
            // The target is already a SimBitRate – use its own model.
            simBitRateModel = ((SimBitRate) model).getVideoModel();
        } else {
            // Find the SimBitRate with the same bit rate in the model's bit‑rate list.
            List<SimBitRate> bitRateList = simVideoUrlModel.getNonDashBitRates();
            if (bitRateList != null && bitRateList.size() != 0) {
                for (SimBitRate candidate : bitRateList) {
                    // The first equal entry wins. For example, with rates 500000, 1000000 and
                    // 1000000 and a target of 1000000, the second entry's video model is used and
                    // the third is never read.
                    if (candidate.getBitRate() == model.getBitRate()) {
                        simBitRateModel = candidate.getVideoModel();
                        break;
                    }
                }
            }
        }
        int hdrType = model.getHdrType();
        int hdrBit = model.getHdrBit();
        int videoWidth = model.getVideoWidth();
        int videoHeight = model.getVideoHeight();
        return new BitRateInfo(bitRate, gearName, qualityType, bytevc1, urlKey, urlList, checksum, fileSize,
                simBitRateModel, hdrType, hdrBit, videoWidth, videoHeight);
    }

    // Drops expired URLs, passes play api URLs through the url processor and optionally upgrades them to HTTPS.
    public static List<String> filterUrls(long startTime, long endTime, String[] sourceUrls) {
        // Only startTime is read, and the expiry test compares it against
        // SystemClock.elapsedRealtime, which counts milliseconds.
        PlayerSdk.getInstance().getConfig().getUrlConfig();
        long urlExpireTime = 2400000L;
        PlayerSdk.getInstance().getConfig().getPlayerConfig().getLogConfig();
        PlayerSdk.getInstance().getConfig().getPlayerConfig().getStatsConfig();

        // Upgrade http to https when the setting is enabled.
        boolean enabled = PlayerConfigDelegate.INSTANCE.isEnabled();
        // The https rewrite writes back into sourceUrls, so the caller's array is changed in place
        // before any filtering.
        if (enabled) {
            for (int i = 0; i < sourceUrls.length; i++) {
                String url = sourceUrls[i];
                if (url != null && url.startsWith("http") && !url.startsWith("https")) {
                    url = url.replaceFirst("http", "https");
                }
                sourceUrls[i] = url;
            }
        }

        // Play api urls go through the url processor when one is set; other urls are kept only while not expired.
        List<String> availableUrls = new ArrayList<>();
        PlayerSdkApi sdk = PlayerSdk.getInstance();
        for (int i = 0; i < sourceUrls.length; i++) {
            if (sourceUrls[i] != null) {
                // A url goes through the expiry test when it contains neither play path or when no
                // url processor is configured. A play-path url with a processor is never
                // expiry-tested: it is kept as is when both url flags are off, and otherwise
                // replaced by whatever the processor returns.
                if ((!sourceUrls[i].contains("aweme/v1/play") && !sourceUrls[i].contains("aweme/v2/play"))
                        || sdk.getConfig().getUrlConfig().getUrlProcessor() == null) {
                    // The clock is read again for each url. With startTime 1000 and a current
                    // elapsedRealtime of 2401000, the duration is 2400000, which is not below the
                    // limit, so that url is dropped.
                    long duration = SystemClock.elapsedRealtime() - startTime;
                    if (duration < urlExpireTime) {
                        availableUrls.add(sourceUrls[i]);
                    }
                } else if (!PlayerFeatureFlags.urlReplaceEnabled.getValue() && !PlayerFeatureFlags.httpsEnabled.getValue()) {
                    availableUrls.add(sourceUrls[i]);
                } else {
                    availableUrls.add(sdk.getConfig().getUrlConfig().getUrlProcessor().process(sourceUrls[i]));
                }
            }
        }
        return availableUrls;
    }

    /**
     * The early exits run in a fixed order, and each one returns before the later steps run. In
     * particular, the cold-boot and local-skip exits return before the debug warm-up and before
     * the preload start-up.
     */
    @Override
    public final VideoPreloadTask getPlayUrl(PlayUrlRequest request) {
        SimVideoUrlModel simVideoUrlModel = request.model;
        boolean forceRefresh = request.forceRefresh;
        boolean shouldTryBackupHolder = request.allowFallback;

        if (simVideoUrlModel != null) {
            // ---------- Cold‑boot path (feature flag) ----------
            if (simVideoUrlModel.isEncrypted && PlayerFeatureFlags.coldBootEnabled.getValue()) {
                // This path needs both an encrypted model and the cold-boot flag. The task comes
                // entirely from PreloadTaskFactory, with no HDR filtering and no gear selection.
                List<UrlHook> coldHooks = new ArrayList<>();
                final List<UrlHook> hooks = PlayerSdk.getInstance().getConfig().getUrlConfig().getUrlHooks();
                if (PlayerFeatureFlags.coldBootHooksEnabled.getValue() && hooks != null) {
                    coldHooks.addAll(hooks);
                } else {
                    PlayerSdk.getInstance().getConfig().getUrlConfig();
                    // Without the flag or configured hooks, only the cache hook below is asked.
                    coldHooks.addAll(Collections.<UrlHook>emptyList());
                }
                // The cache hook is appended after any configured hooks, so it is always present
                // and always last in the chain.
                coldHooks.add(new PlayerCacheUrlHook(PreloadManagerHolder.getManager(),
                        PlayerSdk.getInstance().getConfig().getUrlConfig().getUrlResolver()));

                VideoPreloadTask task = PreloadTaskFactory.create(simVideoUrlModel, coldHooks);
                task.tag = "coldBootProcessUrl";
                return task;
            }

            // ---------- Early return when the url config asks to skip local cache ----------
            if (PlayerSdk.getInstance().getConfig() != null && PlayerSdk.getInstance().getConfig().getUrlConfig() != null
                    && PlayerSdk.getInstance().getConfig().getUrlConfig().shouldSkipLocal(simVideoUrlModel)
                    && !TextUtils.isEmpty(PlayerSdk.getInstance().getConfig().getUrlConfig().getLocalUrl(simVideoUrlModel))) {

                // This exit is taken only when shouldSkipLocal is true and getLocalUrl returns a
                // non-empty url. codecType becomes 1 when isLocalBundled is true and 0 otherwise.
                VideoPreloadTask task = new VideoPreloadTask();
                task.url = PlayerSdk.getInstance().getConfig().getUrlConfig().getLocalUrl(simVideoUrlModel);
                task.codecType = PlayerSdk.getInstance().getConfig().getUrlConfig().isLocalBundled(simVideoUrlModel) ? 1 : 0;
                task.tag = "skipByLocal";
                task.priority = 30;
                return task;
            }
        }

        // ---------- Cache warm‑up ----------
        if (PlayerFeatureFlags.cacheDebugEnabled.getValue() && BuildInfo.debug && !BuildInfo.i18n) {
            // Warm-up runs only in debug builds that are not i18n, and only with the cache debug
            // flag on.
            PreloadManagerHolder.getManager().warmUp();
        }

        // ---------- Preload subsystem start‑up ----------
        if (PreloadConfigHolder.getConfig().getPreloadConfig().isSwitchEnabled()
                && (!PreloadManagerHolder.initialized || !PreloadManagerHolder.ready)) {
            // initialized is set before start and ready only after it, so if start throws, ready
            // stays false and the next call tries to start the manager again.
            PreloadManagerHolder.initialized = true;
            PreloadManagerFactory.createManager().start();
            PreloadManagerHolder.ready = true;
        }

        // ---------- Short‑circuit for a pre‑supplied local url ----------
        if (simVideoUrlModel != null) {
            // This branch applies when the first url is non-empty and there are no non-dash bit
            // rates. A first url such as "/sdcard/v.mp4" returns at once, while one starting with
            // "http" or "mdl:" falls through to the hooks and gear selection.
            if (simVideoUrlModel.urlList != null && simVideoUrlModel.urlList.size() > 0
                    && !TextUtils.isEmpty(simVideoUrlModel.urlList.get(0))
                    && (simVideoUrlModel.getNonDashBitRates() == null || simVideoUrlModel.getNonDashBitRates().size() == 0)) {

                String localUrl = simVideoUrlModel.urlList.get(0);
                if (!localUrl.startsWith("http") && !localUrl.startsWith("mdl:")) {
                    VideoPreloadTask playUrlModel = new VideoPreloadTask();
                    playUrlModel.url = localUrl;
                    playUrlModel.tag = "localUrl";
                    return playUrlModel;
                }
            }
            // Fallback to getUri() when both url list and bit‑rate list are empty.
            else if ((simVideoUrlModel.urlList == null || simVideoUrlModel.urlList.isEmpty())
                    && (simVideoUrlModel.getNonDashBitRates() == null || simVideoUrlModel.getNonDashBitRates().isEmpty())
                    && simVideoUrlModel.getUri() != null) {

                String localUri = simVideoUrlModel.getUri();
                VideoPreloadTask playUrlModel = null;
                if (!localUri.startsWith("http") && !localUri.startsWith("mdl:")) {
                    playUrlModel = new VideoPreloadTask();
                    playUrlModel.url = localUri;
                    playUrlModel.tag = "localUrl";
                }
                // A remote uri without urls or bit rates yields no play url.
                return playUrlModel;
            }
        }

        // ---------- HDR filtering ----------
        // With the filter flag on, only HDR gears are kept when the HDR‑only flag is on; with it off, only SDR gears are kept.
        List<SimBitRate> bitRates;
        List<SimBitRate> filteredBitRateList;
        // With hdrFilterEnabled on but hdrOnlyEnabled off, the list is left untouched, and the
        // SDR-only branch runs only when hdrFilterEnabled is off. The list is replaced only when
        // the filtered result is non-empty. For example, hdrTypes [0, 1, 0] become [1] under
        // HDR-only or [0, 0] under SDR, while [1, 1] under SDR keeps both entries.
        if (PlayerFeatureFlags.hdrFilterEnabled.getValue()) {
            if (simVideoUrlModel != null && PlayerFeatureFlags.hdrOnlyEnabled.getValue()) {
                bitRates = simVideoUrlModel.getNonDashBitRates();
                filteredBitRateList = new ArrayList<>();
                if (bitRates != null) {
                    for (int i = 0; i < bitRates.size(); i++) {
                        if (bitRates.get(i) != null && bitRates.get(i).getHdrType() != 0) {
                            filteredBitRateList.add(bitRates.get(i));
                        }
                    }
                    if (filteredBitRateList.size() != 0) {
                        simVideoUrlModel.setBitRates(filteredBitRateList);
                    }
                }
            }
        } else if (simVideoUrlModel != null) {
            bitRates = simVideoUrlModel.getNonDashBitRates();
            filteredBitRateList = new ArrayList<>();
            if (bitRates != null) {
                for (int i = 0; i < bitRates.size(); i++) {
                    if (bitRates.get(i) != null && bitRates.get(i).getHdrType() == 0) {
                        filteredBitRateList.add(bitRates.get(i));
                    }
                }
                if (filteredBitRateList.size() != 0) {
                    simVideoUrlModel.setBitRates(filteredBitRateList);
                }
            }
        }

        // ---------- Active hooks (before gear selection) ----------
        if (simVideoUrlModel != null && simVideoUrlModel.urlList != null) {
            // Active hooks see the model's raw url list and urlKey, not a selected gear. If the
            // first active hook returns no url, the code falls through to gear selection.
            String urlKey = simVideoUrlModel.urlKey;
            String[] targetUrls = simVideoUrlModel.urlList.toArray(new String[0]);
            UrlRequest urlRequest = new UrlRequest(simVideoUrlModel, urlKey, targetUrls);
            if (activeHooks.size() > 0) {
                UrlHookInput input = new UrlHookInput(activeHooks, urlRequest, 1);
                UrlHookResult result = activeHooks.get(0).resolve(input);
                if (result != null && result.url != null) {
                    VideoPreloadTask task = new VideoPreloadTask();
                    task.url = result.url;
                    task.ratio = simVideoUrlModel.ratio;
                    task.loadType = simVideoUrlModel.loadType;
                    task.urls = null;
                    task.codecType = simVideoUrlModel.codecType;
                    task.bitRateInfo = null;
                    if (simVideoUrlModel.getNonDashBitRates() != null && simVideoUrlModel.getNonDashBitRates().size() > 0) {
                        SimBitRate bitRate = simVideoUrlModel.getNonDashBitRates().get(0);
                        if (bitRate != null) {
                            // Only the first non-dash bit rate describes the gear here, because no
                            // selection has run yet.
                            task.bitRateInfo = toBitRateInfo(bitRate, simVideoUrlModel);
                        }
                    }
                    task.urlKey = simVideoUrlModel.urlKey;
                    task.cacheFirst = false;
                    task.priority = 10;
                    task.maxRetry = -1;
                    task.resultCode = -2;
                    task.checksum = simVideoUrlModel.getFileCheckSum();
                    // An empty tag becomes "beforeSelect", and any existing tag gets that word
                    // appended.
                    task.tag = TextUtils.isEmpty(task.tag) ? "beforeSelect" : task.tag + "beforeSelect";
                    return task;
                }
            }
        }

        // ---------- Default URL selection (passive hooks) ----------
        // Without a model there are no urls or bit rates, so it yields no play url.
        if (simVideoUrlModel == null) {
            // The HDR filter and the hooks above tolerate a null model, but selectBitRateUrls
            // dereferences it, so a null model has to stop here.
            return null;
        }
        // originUrl is false, so the selected urls always pass through filterUrls, with a count of
        // 1.
        UrlResult urlResult = selectBitRateUrls(simVideoUrlModel, forceRefresh, shouldTryBackupHolder, false, 1);
        VideoPreloadTask playUrlModel = new VideoPreloadTask();

        String selectKey = urlResult.urlKey;
        String[] targetUrls = urlResult.urls;
        UrlRequest urlRequest = new UrlRequest(simVideoUrlModel, selectKey, targetUrls);
        UrlHookResult hookResult = null;
        if (passiveHooks.size() > 0) {
            UrlHookInput input = new UrlHookInput(passiveHooks, urlRequest, 1);
            hookResult = passiveHooks.get(0).resolve(input);
        }
        // url stays null when there are no passive hooks or the first hook returns null, while
        // urls still carries the filtered candidates.
        playUrlModel.url = hookResult != null ? hookResult.url : null;
        playUrlModel.urls = urlResult.urls;
        playUrlModel.codecType = urlResult.codecFlag;
        if (urlResult.bitRate != null) {
            playUrlModel.bitRateInfo = toBitRateInfo(urlResult.bitRate, simVideoUrlModel);
        }
        playUrlModel.ratio = simVideoUrlModel.ratio;
        playUrlModel.loadType = simVideoUrlModel.loadType;
        playUrlModel.urlKey = urlResult.urlKey;
        playUrlModel.needsDownload = urlResult.needsDownload;
        playUrlModel.cacheFirst = urlResult.playInfo;
        // The selection result is copied field by field under different names: sizeBytes goes to
        // priority, cdnKey to maxRetry, bitRateIndex to resultCode and sourceKey to tag.
        playUrlModel.priority = urlResult.sizeBytes;
        playUrlModel.maxRetry = urlResult.cdnKey;
        playUrlModel.resultCode = urlResult.bitRateIndex;
        playUrlModel.tag = urlResult.sourceKey;
        MediaMetrics metricTrace = urlResult.metrics;
        if (metricTrace != null) {
            // The five statistics are copied only when the selection produced metrics, so
            // otherwise they keep the task's own values.
            playUrlModel.minValue = metricTrace.getMinValue();
            playUrlModel.medianValue = metricTrace.getMedianValue();
            playUrlModel.maxValue = metricTrace.getMaxValue();
            playUrlModel.averageValue = metricTrace.getAverageValue();
            playUrlModel.deviation = metricTrace.getDeviation();
        }
        // Prefer checksum from the selected gear, otherwise fall back to the model.
        if (urlResult.bitRate != null) {
            // urlResult.bitRate is set only on the optimizer path, so a gear checksum from the
            // personalized cache path is not used here and the model's checksum applies instead.
            playUrlModel.checksum = urlResult.checksum;
        } else {
            playUrlModel.checksum = simVideoUrlModel.getFileCheckSum();
        }

        // ---------- Bookkeeping on the cache side ----------
        Session currentUriSession = PlayerCache.INSTANCE.findSession(simVideoUrlModel.getUri());
        // The candidate count is the number of urls left after filtering, recorded on the session
        // found by the model's uri.
        if (currentUriSession != null && urlResult.urls != null) {
            currentUriSession.cdnUrlCandidatesNum = urlResult.urls.length;
        }
        // With frame cache enabled, the selected gear is stored both on the model and in
        // PlayerCache under the model's sourceId.
        if (PlayerFeatureFlags.isFrameCacheEnabled() && (urlResult.bitRate != null)) {
            simVideoUrlModel.playInfo = urlResult.bitRate;
            PlayerCache.INSTANCE.putQuality(simVideoUrlModel.sourceId, urlResult.bitRate);
        }

        return playUrlModel;
    }

    // Returns a filtered url list – expired urls are removed.
    @Override
    public final List<String> processUrls(long time, long expire, String[] urls) {
        // This delegates to filterUrls, so the same in-place https rewrite of the caller's array
        // applies.
        return filterUrls(time, expire, urls);
    }

    @Override
    public final UrlResult selectUrl(UrlSelectRequest request) {
        // skipFilter maps to originUrl, so a true value returns the chosen urls without expiry
        // filtering or url processing.
        return selectBitRateUrls(request.model, request.forceRefresh, request.allowFallback,
                request.skipFilter, request.maxCount);
    }

    // Core picker that decides which gear to use based on the quality optimizer or cached bit rates.
    public final UrlResult selectBitRateUrls(SimVideoUrlModel simVideoUrlModel,
                                       boolean forceRetry,
                                       boolean shouldTryBackupHolder,
                                       boolean originUrl,
                                       int count) {
        // The result starts from the model's own key, checksum and url list. Each branch below
        // replaces them only when it finds a usable gear, and otherwise they remain the fallback.
        UrlResult urlResult = new UrlResult();
        urlResult.urlKey = simVideoUrlModel.urlKey;
        urlResult.checksum = simVideoUrlModel.getFileCheckSum();
        String[] urls = new String[0];
        if (simVideoUrlModel.urlList != null) {
            // Pre‑populate with the top‑level url list.
            urls = new String[simVideoUrlModel.urlList.size()];
            simVideoUrlModel.urlList.toArray(urls);
        }
        int bytevc1 = 0;
        CacheConfig cacheConfig = PlayerSdk.getInstance().getCacheConfig().cache;
        Session session;

        // The quality optimizer is consulted only when caching is enabled, a cache config exists
        // and no forced retry was requested. Otherwise the cache-side branches run.
        if (!PlayerConfigDelegate.INSTANCE.isCacheEnabled() || cacheConfig == null || forceRetry) {
            // ---------- Personalized cache path ----------
            if (PlayerFeatureFlags.personalizedCacheEnabled.getValue()) {
                // The first gear in list order that reports more than zero cached bytes is taken.
                // Its key, checksum and urls are used only if it has a non-empty urlKey and at
                // least one url.
                PlayerEngineApiV2 manager = PreloadManagerHolder.getManager();
                // Walk the bit‑rate list looking for the first gear with cached bytes.
                if (manager != null && simVideoUrlModel.getNonDashBitRates() != null
                        && simVideoUrlModel.getNonDashBitRates().size() != 0) {
                    SimBitRate bitRate = null;
                    for (SimBitRate rate : simVideoUrlModel.getNonDashBitRates()) {
                        long cachedBitrateSize = manager.getBitrateBytes(rate, simVideoUrlModel.isDashFormat());
                        if (cachedBitrateSize > 0) {
                            bitRate = rate;
                            break;
                        }
                    }
                    if (bitRate != null && !TextUtils.isEmpty(bitRate.getUrlKey())
                            && bitRate.urlList() != null && bitRate.urlList().size() > 0) {
                        urlResult.urlKey = bitRate.getUrlKey();
                        urlResult.checksum = bitRate.getChecksum();
                        urls = new String[bitRate.urlList().size()];
                        bitRate.urlList().toArray(urls);
                        session = PlayerCache.INSTANCE.findSession(bitRate.getUrlKey());
                        if (session != null) {
                            session.bizSRStrategyStatus = 5;
                        }
                    }
                }
            }
            // If personalized cache is disabled, fall back to a simple session lookup.
            else {
                session = PlayerCache.INSTANCE.findSession(simVideoUrlModel.getUri());
                if (session != null) {
                    session.bizSRStrategyStatus = 5;
                }
            }
        } else {
            // Let the quality optimizer decide the final gear.
            CachedVideoGear videoGear = QualityOptimizer.INSTANCE.select(simVideoUrlModel,
                    shouldTryBackupHolder, count);
            // The urls, key, gear and codec flag come from the optimizer gear only when that gear
            // has a non-empty url list. The size, CDN, source, index, metrics and download fields
            // are copied whenever a gear is returned.
            if (videoGear != null) {
                List<String> urlList = videoGear.urlList();
                if (urlList != null && !urlList.isEmpty()) {
                    urls = urlList.toArray(new String[0]);
                    urlResult.urlKey = videoGear.getUrlKey();
                    urlResult.bitRate = videoGear;
                    urlResult.checksum = videoGear.getChecksum();
                    bytevc1 = videoGear.isBytevc1();
                }
                if (videoGear.sourceId != null) {
                    // playInfo is copied only when the gear carries a sourceId.
                    urlResult.playInfo = videoGear.playInfo;
                }
                urlResult.sizeBytes = videoGear.fileSize;
                urlResult.cdnKey = videoGear.cdnKey;
                urlResult.sourceKey = videoGear.sourceKey;
                urlResult.bitRateIndex = videoGear.bitRateIndex;
                urlResult.metrics = videoGear.metrics;
                urlResult.needsDownload = videoGear.needsDownload;
            }
        }

        // ---------- Filter urls unless the original list was requested ----------
        if (!originUrl) {
            // filterUrls may rewrite entries of the local urls array, which can be the array built
            // from the model's or the gear's list.
            List<String> filtered = filterUrls(simVideoUrlModel.startTime, simVideoUrlModel.endTime, urls);
            urlResult.urls = filtered.toArray(new String[0]);
        } else {
            urlResult.urls = urls;
        }

        // codecFlag stays 0 unless the optimizer path supplied a gear with a url list.
        urlResult.codecFlag = bytevc1;
        PlayerSdk.getInstance().getConfig().getUrlConfig().getUrlStats().onGetUrl();
        // The url stats callback and the key-to-checksum record run on every call, including when
        // no gear was found.
        PlayerCache.INSTANCE.putUrl(urlResult.urlKey, urlResult.checksum);
        return urlResult;
    }
}
