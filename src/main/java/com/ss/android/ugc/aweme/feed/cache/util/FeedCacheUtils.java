/*
 * Loads feed pages and top-feed ads, downloads video files into a local feed cache, and supplies
 * the helpers that storage path needs. The two fetch methods share one flow: start tracking, run
 * the feed API task and block on await, report the cost, then either throw the task's error after
 * marking loading failed, or filter the items through isValidAweme and track the result.
 * downloadVideo returns a NetworkResult whose body stream downloadToFile writes to a temporary
 * file and then copies to the final path, using Content-Length to accept or reject the copy. The
 * cache directory helpers build every path from the app's internal or external cache directory
 * plus a "feedCache" folder.
 */
package com.ss.android.ugc.aweme.feed.cache.util;

import kotlin.collections.CollectionsKt;

import X.AppContextHolder;
import X.ArrayUtils;
import X.CacheColumns;
import X.CacheConfig;
import X.CacheDao;
import X.CacheDatabase;
import X.CacheQuery;
import X.CacheQueryResult;
import X.CdnInfo;
import X.CdnInfoWithHeaders;
import X.CollectionUtils;
import X.CookieProvider;
import X.CurrentUserHelper;
import X.DeviceInfoProvider;
import X.DownloadCallback2;
import X.EmptyList;
import X.AppLogEventLogger;
import X.ExecutorProvider;
import X.FeatureGate;
import X.FeedAdConfig;
import X.FeedApiProvider;
import X.FeedConfig;
import X.FeedDnsRecorder;
import X.FeedListPersister;
import X.FeedPreference;
import X.FeedSwitch;
import X.FeedTrace;
import X.FeedTracker;
import X.HeaderBuilder;
import X.FeedRequestBodyBuilder;
import X.HttpHeader;
import X.HttpResponse;
import X.ListUtils2;
import X.LoadingTracker;
import X.LocationProvider;
import X.NetworkError;
import X.NetworkResult;
import X.PerfReporter;
import X.RecRequestProvider;
import X.RecallConfig;
import X.RegionProvider;
import X.RequestTagProvider;
import X.RetrofitBuilder;
import X.SessionProvider;
import X.StorageFeature;
import X.TaskExecutor2;
import X.ViewInflater;

import Y.RunAsyncCallable;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory;
import com.bytedance.ttnet.INetworkApi;
import com.ss.android.ugc.aweme.compliance.business.serviceimpl.ProtectionServiceImpl;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.feed.model.TopFeedData;
import com.ss.android.ugc.aweme.feed.model.TopFeedInfo;
import com.ss.android.ugc.aweme.feed.recommend.RecRequestBody;
import com.ss.android.ugc.aweme.main.api.FeedApi;
import com.ss.android.ugc.aweme.main.homepage.fragment.data.model.FeedItemList;
import com.ss.android.ugc.aweme.main.homepage.fragment.data.model.TopFeedItemList;
import com.ss.android.ugc.aweme.main.homepage.fragment.data.model.TopFeedItemListData;
import com.ss.android.ugc.aweme.main.model.FYPFeedRequestBody;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.u;

import m02.FeatureFlags;

import org.json.JSONObject;

public final class FeedCacheUtils {
    /**
     * Raw offset of the default time zone in milliseconds, read once when the class loads; it
     * excludes any daylight saving shift.
     */
    public static final int timeZoneRawOffset;
    public static final FeedCacheUtils INSTANCE = new FeedCacheUtils();
    private static final String TAG = "FeedCacheUtils";

    static {
        TimeZone timeZone = TimeZone.getDefault();
        timeZoneRawOffset = timeZone.getRawOffset();
    }

    /**
     * Blocks the calling thread until the feed request task finishes, so it must not run on a
     * thread that cannot wait. The count argument becomes the request's item count on both request
     * paths.
     */
    public static FeedItemList fetchRecommendFeed(int i) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        FeedTracker.trackStart(8, i, 0, TAG, true, false);
        String requestSeq = FeedTrace.getRequestSeq(8);
        String str2 = FeedTrace.getSameFeedId(requestSeq);
        Integer zero = 0;
        TaskExecutor2<FeedItemList> result;
        // The switch chooses between a single request-body object with the same-feed-id header
        // attached through CdnInfoWithHeaders, and the older positional API call; both send the
        // same request sequence and same-feed-id.
        if (FeedSwitch.isEnabled()) {
            FeedRequestBodyBuilder feedRequestBodyBuilder = new FeedRequestBodyBuilder();
            feedRequestBodyBuilder.userId = CurrentUserHelper.getUserId();
            feedRequestBodyBuilder.type = 0;
            feedRequestBodyBuilder.maxCursor = 0L;
            feedRequestBodyBuilder.minCursor = 0L;
            feedRequestBodyBuilder.count = i;
            feedRequestBodyBuilder.setCoordinate(LocationProvider.getCoordinate());
            feedRequestBodyBuilder.teenModeStatus = ProtectionServiceImpl.getInstance().getTeenModeStatus();
            feedRequestBodyBuilder.initialFlag = zero;
            feedRequestBodyBuilder.pageOffset = feedRequestBodyBuilder.pageOffset;
            feedRequestBodyBuilder.languageFlag = zero;
            feedRequestBodyBuilder.language = FeatureFlags.getSettings().getLanguage();
            feedRequestBodyBuilder.deviceInfo = DeviceInfoProvider.getDeviceInfo();
            feedRequestBodyBuilder.deviceFlag = zero;
            feedRequestBodyBuilder.requestSeq = requestSeq;
            feedRequestBodyBuilder.recInfo = RecRequestProvider.getRecRequestBody(8, false).info;
            feedRequestBodyBuilder.preferenceEnabled = FeedPreference.isEnabled() ? 1 : 0;
            FYPFeedRequestBody build = feedRequestBodyBuilder.build();
            HeaderBuilder headerBuilder = new HeaderBuilder();
            headerBuilder.addHeader("Cookie", CookieProvider.getCookie());
            headerBuilder.addHeader("same-feed-id", str2);
            CdnInfo cdnInfo = CookieProvider.getCdnInfo(true);
            CdnInfoWithHeaders cdnInfoWithHeaders;
            // An existing CdnInfoWithHeaders is reused and given the new headers; any other
            // CdnInfo is replaced by a fresh wrapper, so its other data is not passed on.
            if (cdnInfo instanceof CdnInfoWithHeaders) {
                cdnInfoWithHeaders = (CdnInfoWithHeaders) cdnInfo;
                cdnInfoWithHeaders.headers = headerBuilder;
            } else {
                cdnInfoWithHeaders = new CdnInfoWithHeaders(headerBuilder);
            }
            FeedApi feedApi = FeedApiProvider.getFeedApi();
            result = feedApi.fetchRecommendFeedByBody(cdnInfoWithHeaders, 8, build);
        } else {
            RecRequestBody recRequestProvider2 = RecRequestProvider.getRecRequestBody(8, false);
            FeedApi api = FeedApiProvider.getFeedApi();
            int userId = CurrentUserHelper.getUserId();
            double coordinate = LocationProvider.getCoordinate();
            int teenModeStatus = ProtectionServiceImpl.getInstance().getTeenModeStatus();
            Integer one = 1;
            String language = FeatureFlags.getSettings().getLanguage();
            String deviceInfo = DeviceInfoProvider.getDeviceInfo();
            CdnInfo cdnInfo2 = CookieProvider.getCdnInfo(false);
            String cookie = CookieProvider.getCookie();
            int preferenceEnabled = FeedPreference.isEnabled() ? 1 : 0;
            String str = FeatureGate.isEnabled() ? RequestTagProvider.getTag() : null;
            int recallCount = RecallConfig.getRecallCount();
            result = api.fetchRecommendFeedWithRec(userId, 0, 0L, 0L, i, null, null, coordinate, 8, "", "", null, null,
                    null, teenModeStatus, zero, one, null, null, null, null, null, null, null, null, null, zero, null,
                    language, deviceInfo, zero, null, cdnInfo2, cookie, requestSeq, null, recRequestProvider2,
                    preferenceEnabled, str2, 0, recallCount, RecallConfig.getStrategy(), 0, str);
        }
        if (result != null) {
            result.await();
        }
        PerfReporter.reportCost(System.currentTimeMillis() - currentTimeMillis, "feed_v1");
        FeedItemList feedItemList;
        if (result != null) {
            // A failed task marks loading failed and rethrows its error, so the success
            // bookkeeping below runs only for finished tasks or a null task.
            if (result.isFailed()) {
                LoadingTracker.finishFailed();
                throw result.getError();
            }
            feedItemList = result.getResult();
            if (feedItemList != null) {
                FeedTrace.markFetched(8);
                List<Aweme> list = feedItemList.getItems();
                // The size and aid list passed to trackEnd are taken before invalid items are
                // removed, so tracking sees the server's item count, not the filtered one.
                int size = list != null ? list.size() : 0;
                String requestId = feedItemList.getRequestId();
                if (requestId == null) {
                    requestId = "";
                }
                Iterable<Aweme> items = feedItemList.getItems();
                List aids;
                if (items != null) {
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    aids = arrayList;
                    for (Aweme it : items) {
                        arrayList.add(it.aid);
                    }
                } else {
                    aids = EmptyList.INSTANCE;
                }
                FeedTracker.trackEnd(8, size, requestId, aids, true, false, 0, System.currentTimeMillis() - currentTimeMillis, TAG);
                if (feedItemList.getItems() != null && !feedItemList.getItems().isEmpty()) {
                    Iterator<Aweme> iterator = feedItemList.getItems().iterator();
                    while (iterator.hasNext()) {
                        // Passing false means every ad is removed here; the list must support
                        // Iterator.remove for this in-place filtering to work.
                        if (!isValidAweme(iterator.next(), false)) {
                            iterator.remove();
                        }
                    }
                    // Only non-empty lists are persisted, and only after filtering, so stored
                    // lists hold just valid items.
                    FeedListPersister.persist(feedItemList);
                }
            }
        } else {
            feedItemList = null;
        }
        // Reached also when the task is null, in which case null is returned and null is handed to
        // both DNS recorders.
        LoadingTracker.finishSuccess();
        FeedDnsRecorder.recordItems(feedItemList != null ? feedItemList.getItems() : null);
        FeedDnsRecorder.recordDns(feedItemList != null ? feedItemList.dnsResult : null);
        return feedItemList;
    }

    /**
     * Requests top-feed ads under feed type 81 and blocks until the task finishes. It returns a
     * list only when the task succeeded and preloadFeedAds is non-null; in every other case it
     * marks loading failed and throws.
     */
    public static FeedItemList fetchTopFeedAds2() throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        FeedTracker.trackStart(81, ((Number) FeedConfig.pageSize.getValue()).intValue(), 0, TAG, true, false);
        TaskExecutor2<TopFeedItemList> fetchTopFeedAds = FeedApiProvider.getFeedApi()
                .fetchTopFeedAds(CurrentUserHelper.getUserId(), 0, 81, null, FeatureFlags.getSettings().getLanguage(),
                        SessionProvider.getSessionId(), DeviceInfoProvider.getDeviceInfo(), null, CookieProvider.getCookie(),
                        String.valueOf(AppContextHolder.appInfo.versionCode), RegionProvider.getRegion(),
                        AccountManager.getInstance().getUid(), 0, null, AppContextHolder.enabled);
        if (fetchTopFeedAds != null) {
            fetchTopFeedAds.await();
        }
        PerfReporter.reportCost(System.currentTimeMillis() - currentTimeMillis, "feed_ad");
        String str = "";
        FeedItemList feedItemList = null;
        Object result = null;
        if (fetchTopFeedAds != null && !fetchTopFeedAds.isFailed()) {
            TopFeedItemList result1 = fetchTopFeedAds.getResult();
            if (result1 != null) {
                TopFeedItemListData data = result1.data;
                if (data != null && data.preloadFeedAds != null) {
                    TopFeedItemList result4 = fetchTopFeedAds.getResult();
                    if (result4 != null) {
                        TopFeedItemListData data2 = result4.data;
                        if (data2 != null) {
                            feedItemList = new FeedItemList();
                            Iterable<Aweme> simpleAds = data2.preloadFeedAds;
                            ArrayList arrayList = new ArrayList<>();
                            // isValidAweme is called with true here, so ads survive only while
                            // FeedAdConfig allows ads, and non-ad items follow the usual live,
                            // private and photo-mode rules.
                            for (Aweme it : simpleAds) {
                                if (isValidAweme(it, true)) {
                                    arrayList.add(it);
                                }
                            }
                            // The new FeedItemList holds only the filtered ads; its request id is
                            // whatever a fresh FeedItemList returns, and null becomes the empty
                            // string for tracking.
                            feedItemList.setItems(ListUtils2.toImmutable(arrayList));
                            FeedTrace.markFetched(81);
                            List<Aweme> list = feedItemList.getItems();
                            int size = list != null ? list.size() : 0;
                            String requestId = feedItemList.getRequestId();
                            if (requestId != null) {
                                str = requestId;
                            }
                            Iterable<Aweme> items = feedItemList.getItems();
                            List aids;
                            if (items != null) {
                                ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                                aids = arrayList2;
                                for (Aweme it2 : items) {
                                    arrayList2.add(it2.aid);
                                }
                            } else {
                                aids = EmptyList.INSTANCE;
                            }
                            FeedTracker.trackEnd(81, size, str, aids, true, false, 0, System.currentTimeMillis() - currentTimeMillis, TAG);
                            LoadingTracker.finishSuccess();
                        }
                    }
                    return feedItemList;
                }
            }
        }
        if (fetchTopFeedAds != null) {
            TopFeedItemList result2 = fetchTopFeedAds.getResult();
            if (result2 != null) {
                TopFeedItemListData data = result2.data;
                if (data != null) {
                    result = data.preloadFeedAds;
                }
            }
        }
        Objects.toString(result);
        if (fetchTopFeedAds != null) {
            fetchTopFeedAds.getResult();
        }
        // Failure path: the task's own error is thrown when there is one; a null task or a failure
        // with no error ends in a thrown Error with an empty message instead.
        LoadingTracker.finishFailed();
        if (fetchTopFeedAds != null) {
            Exception error = fetchTopFeedAds.getError();
            if (error != null) {
                throw error;
            }
        }
        throw new Error("");
    }

    /**
     * Runs the download synchronously on the calling thread and returns null for a null or empty
     * URL, an unparseable URL, or an empty base or path part.
     */
    public static NetworkResult downloadVideo(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        LinkedHashMap<String, String> paramsForGet = new LinkedHashMap<>();
        // parseUrl returns a pair whose first part is the base URL given to the Retrofit builder
        // and whose second is the path; the query parameters go into paramsForGet and are sent
        // separately.
        Pair parsePair = UrlUtils.parseUrl(str, paramsForGet);
        if (parsePair == null) {
            return null;
        }
        String str5 = (String) parsePair.first;
        String str6 = (String) parsePair.second;
        if (!TextUtils.isEmpty(str5) && !TextUtils.isEmpty(str6)) {
            RetrofitBuilder createBuilder = RetrofitFactory.getInstance().createBuilder(str5);
            // tags the request as a feed cache video download
            createBuilder.interceptors.add(FeedCacheUtils$downloadVideo$networkApi$1.INSTANCE);
            // Retries are turned off, so one failed attempt is the final result for this download.
            createBuilder.enableRetry = false;
            return createBuilder.build().retrofit.create(INetworkApi.class).downloadFile(false, -1, str6, paramsForGet).execute();
        }
        return null;
    }

    /**
     * The string must not be null, since length() is called on it; an empty string submits
     * nothing. Otherwise the work is queued on the app-log executor and this method returns at
     * once.
     */
    public static void runAsync(String str, Map<String, ? extends Object> map) {
        if (str.length() == 0) {
            return;
        }
        TaskExecutor2.submit(new RunAsyncCallable(map, str, 6), AppLogEventLogger.getExecutor(), null);
    }

    public static void runAfterDelay(long j, Function0<Unit> function0) {
        // The delay task finishes after j milliseconds, and the continuation that wraps function0
        // then runs on the IO executor instead of the caller's thread.
        TaskExecutor2.delay(j).continueWith(new DownloadCallback2(function0, 21), ExecutorProvider.getIoExecutor(), null);
    }

    public static void cleanExpiredCache() {
        // Nothing is done while AppContextHolder.enabled is false.
        if (!AppContextHolder.enabled) {
            return;
        }
        CacheDao cacheDao = CacheDatabase.INSTANCE.getCacheDao();
        CacheQuery cacheQuery = new CacheQuery();
        // Selects only cache rows that have an aweme id, ordered by cache time; the result is read
        // only when its code is 200 and the data is non-empty.
        cacheQuery.selection = CacheColumns.COLUMNS_AWEME_ID.key + " is not null";
        cacheQuery.orderBy = CacheColumns.COLUMNS_CACHE_TIME.key;
        CacheQueryResult queryResult = cacheDao.query(cacheQuery);
        if (queryResult.code == 200) {
            Collection collection = (Collection) queryResult.data;
            if (collection != null && !collection.isEmpty()) {
                for (Object item : (ArrayList) queryResult.data) {
                }
            }
        }
        // getOrCreateCacheDir creates the internal directory if needed; a null path ends the
        // method, and so does a null external path when external storage is enabled.
        String cacheDirPath = getOrCreateCacheDir(false);
        if (cacheDirPath == null) {
            return;
        }
        File dir = new File(cacheDirPath);
        File externalDir;
        if (StorageFeature.isExternalEnabled()) {
            String cacheFilePath = getOrCreateCacheDir(true);
            if (cacheFilePath == null) {
                return;
            }
            externalDir = new File(cacheFilePath);
        } else {
            externalDir = null;
        }
        if (dir.exists() || externalDir != null && externalDir.exists()) {
            ArrayList<String> files = new ArrayList<>();
            // listFiles returns null for a missing or unreadable directory, so both arrays fall
            // back to empty and the merge always gets two arrays.
            File[] fileArr = dir.listFiles();
            if (fileArr == null) {
                fileArr = new File[0];
            }
            File[] fileArr2;
            if (externalDir == null || (fileArr2 = externalDir.listFiles()) == null) {
                fileArr2 = new File[0];
            }
            File[] localCacheFiles = ArrayUtils.merge(fileArr, fileArr2);
            if (localCacheFiles.length != 0) {
                ArrayList<Boolean> added = new ArrayList<>(localCacheFiles.length);
                // Every file name from both directories goes into one list; a name present in both
                // appears twice.
                for (File file : localCacheFiles) {
                    added.add(Boolean.valueOf(files.add(file.getName())));
                }
            }
            files.toString();
        }
    }

    /**
     * Returns -1 when there is no response, no headers, or no Content-Length header that parses.
     * The name is matched without regard to case and the last parseable match wins; for example a
     * header "content-length: 2048" gives 2048.
     */
    public static long getContentLength(NetworkResult networkResult) {
        HttpResponse response = networkResult.response;
        Collection collection;
        if (response != null) {
            collection = response.headers;
        } else {
            collection = null;
        }
        boolean isEmpty = collection != null ? collection.isEmpty() : true;
        long j = -1L;
        if (!isEmpty) {
            Iterable<HttpHeader> headers = networkResult.response.headers;
            ArrayList<Unit> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(headers, 10));
            for (HttpHeader header : headers) {
                if ("Content-Length".equalsIgnoreCase(header.name)) {
                    try {
                        j = Long.parseLong(header.value);
                    } catch (Throwable ignored) {
                    }
                }
                list.add(Unit.INSTANCE);
            }
        }
        return j;
    }

    /**
     * A null item or one with a null aid is always invalid. Ads ignore the content checks and
     * depend only on z and the ad switch, so z is false for the recommend feed and true for
     * top-feed ads.
     */
    public static boolean isValidAweme(Aweme aweme, boolean z) {
        boolean z2 = false;
        if (aweme != null && aweme.aid != null) {
            if (aweme.isAd()) {
                return z && FeedAdConfig.isAdEnabled();
            }
            if (!aweme.isLive() && !aweme.isPrivate() && !aweme.isPhotoMode()) {
                z2 = true;
            }
        }
        return z2;
    }

    /**
     * str is the final file and str2 the temporary file. The body stream is read from
     * networkResult.error, which must be a NetworkError or the cast fails; the result is true only
     * when both files match the Content-Length exactly.
     */
    public static boolean downloadToFile(NetworkResult networkResult, String str, String str2) {
        InputStream a = ((NetworkError) networkResult.error).getStream();
        // l stays 0 when there is no Content-Length header, so any non-empty body then fails the
        // size check and the method returns false.
        Long l = 0L;
        HttpResponse response = networkResult.response;
        boolean z = true;
        if (response != null) {
            List<HttpHeader> list = response.headers;
            if (list != null && list.size() > 0) {
                Iterable<HttpHeader> headers = networkResult.response.headers;
                ArrayList<Unit> list1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(headers, 10));
                for (HttpHeader header : headers) {
                    if ("Content-Length".equalsIgnoreCase(header.name)) {
                        try {
                            l = Long.parseLong(header.value);
                        } catch (Throwable ignored) {
                        }
                    }
                    list1.add(Unit.INSTANCE);
                }
            }
        }
        if (a == null) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Application application = AppContextHolder.application;
        long j = l;
        if (application != null) {
            File internalCacheDir = ViewInflater.getInternalCacheDir(application);
            // The free-space check applies only when the application exists and the internal cache
            // directory resolves; for example 10 MB free and a 12 MB Content-Length returns false
            // before any file is opened.
            if (internalCacheDir != null && internalCacheDir.getFreeSpace() < j) {
                return false;
            }
        }
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream2 = null;
        try {
            byte[] bArr = new byte[8192];
            fileOutputStream2 = new FileOutputStream(str2);
            // write the response into the temporary file first
            while (true) {
                int read = a.read(bArr);
                if (read > 0) {
                    fileOutputStream2.write(bArr, 0, read);
                    continue;
                }
                // The loop ends only on a negative read, which marks the end of the stream; a read
                // of 0 loops again.
                if (read < 0) {
                    break;
                }
            }
            fileOutputStream2.close();
            // The temporary file is compared to the declared length before anything is copied, so
            // the final file is written only from a temporary file of the expected size.
            if (new File(str2).length() == l.longValue()) {
                fileInputStream = new FileInputStream(str2);
                // copy the complete temporary file to the target file
                fileOutputStream = new FileOutputStream(str);
                byte[] bArr2 = new byte[1024];
                while (true) {
                    int read2 = fileInputStream.read(bArr2);
                    if (read2 < 0) {
                        break;
                    }
                    fileOutputStream.write(bArr2, 0, read2);
                }
                fileInputStream.close();
                fileOutputStream.close();
                // A final file whose length differs from the header after the copy is deleted
                // together with the temporary file, so no partial result is left under either
                // name.
                if (new File(str).length() != l.longValue()) {
                    new File(str).delete();
                    new File(str2).delete();
                    z = false;
                }
            } else {
                z = false;
            }
        } catch (Throwable e) {
            z = false;
        }
        // Streams already closed on the normal path are closed again here; this also covers the
        // paths where an exception skipped those closes, and any close error is ignored.
        try {
            if (fileOutputStream2 != null) {
                fileOutputStream2.close();
            }
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            a.close();
        } catch (Throwable ignored) {
        }
        long currentTimeMillis1 = System.currentTimeMillis();
        try {
            // The cost event is logged on success and on failure, with the elapsed milliseconds,
            // the outcome and the declared length.
            JSONObject object = new JSONObject();
            object.put("time", currentTimeMillis1 - currentTimeMillis);
            object.put("success", z);
            object.put("length", l);
            AppLogEventLogger.logEvent("FeedCacheCost", object);
        } catch (Throwable ignored) {
        }
        return z;
    }

    /**
     * z chooses the external cache directory when true and the internal one when false. A null
     * directory or empty path gives null; otherwise the result is "<cache dir>" + separator +
     * "feedCache".
     */
    public static String getCacheDirPath(boolean z) {
        String absolutePath;
        if (z) {
            File externalCacheDir = ViewInflater.getExternalCacheDir(AppContextHolder.application);
            if (externalCacheDir == null) {
                return null;
            }
            absolutePath = externalCacheDir.getAbsolutePath();
        } else {
            File internalCacheDir = ViewInflater.getInternalCacheDir(AppContextHolder.application);
            if (internalCacheDir == null) {
                return null;
            }
            absolutePath = internalCacheDir.getAbsolutePath();
        }
        if (absolutePath != null && absolutePath.length() != 0) {
            return absolutePath + File.separator + "feedCache";
        }
        return null;
    }

    public static String getOrCreateCacheDir(boolean z) {
        String it2 = getCacheDirPath(z);
        if (it2 == null) {
            return null;
        }
        File file = new File(it2);
        if (!file.exists()) {
            // mkdir creates only the last folder and its result is ignored, so the path is
            // returned even if the directory could not be made.
            file.mkdir();
        }
        return it2;
    }

    /**
     * Joins the file name onto the feedCache directory, creating that directory first; it returns
     * null when the cache directory cannot be resolved.
     */
    public static String getCacheFilePath(String str, boolean z) {
        String it2 = getOrCreateCacheDir(z);
        if (it2 != null) {
            return it2 + File.separator + str;
        }
        return null;
    }

    public static boolean isFileExists(String str) {
        return str != null && str.length() != 0 && new File(str).exists();
    }

    /**
     * Uses the ttl from the ad's top-feed info when every link in the chain is non-null; any null
     * link falls back to CacheConfig.defaultTtl.
     */
    public static long getAdTtl(Aweme aweme) {
        if (aweme != null) {
            AwemeRawAd rawAd = aweme.awemeRawAd;
            if (rawAd != null) {
                TopFeedData topFeedData = rawAd.topFeedData;
                if (topFeedData != null) {
                    TopFeedInfo info = topFeedData.info;
                    if (info != null) {
                        return info.ttl;
                    }
                }
            }
        }
        return ((Number) CacheConfig.defaultTtl.getValue()).longValue();
    }

    /**
     * Returns a list whose items are non-null and whose hasMore and refreshClear are both 1, so
     * callers can read it without null checks.
     */
    public static FeedItemList emptyFeedList() {
        FeedItemList feedItemList = new FeedItemList();
        if (feedItemList.getItems() == null) {
            feedItemList.setItems(new ArrayList<>());
        }
        feedItemList.hasMore = 1;
        feedItemList.refreshClear = 1;
        return feedItemList;
    }

    /**
     * Returns "" for a null or empty list. Each entry that passes the three u checks is added to
     * the result: after a comma when the result so far fails the first check, and as the whole
     * result otherwise.
     */
    public static String joinUnique(List<String> list) {
        String str2 = "";
        if (list == null || list.isEmpty()) {
            return "";
        }
        for (String next : list) {
            if (!u.LIIJJILLDILLLLLILLLLLLLLLLLLLLL(next) && !u.LII(str2, next, false) && !u.LIII(next, ',')) {
                if (!u.LIIJJILLDILLLLLILLLLLLLLLLLLLLL(str2)) {
                    next = str2 + "," + next;
                }
                str2 = next;
            }
        }
        return str2;
    }

    /**
     * Returns a new mutable ArrayList copied from what u.LIILZZ yields for the string with the ","
     * separator, or a new empty list when the input is null or empty or that result is empty.
     */
    public static ArrayList<String> splitToList(String str) {
        if (str != null && str.length() != 0) {
            List parts = u.LIILZZ(str, new String[]{","}, 0, 6);
            ArrayList<String> arrayList = new ArrayList<>(parts);
            if (!arrayList.isEmpty()) {
                return arrayList;
            }
        }
        return new ArrayList<>();
    }
}
