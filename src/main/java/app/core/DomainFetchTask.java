/*
 * Drives one fetch of the remote domain configuration across a list of hosts. requestDomains takes
 * the next host, fills the shared ProbeRequest with a get_domains URL, query parameters and
 * headers, and hands it to a handler chosen by configLib. onComplete sends a 200 body to
 * handleResponse; otherwise, unless the updater disables it, it marks the request info and retries
 * the same probe through DomainFetchRunnable with bypass headers. handleResponse either submits a
 * ConfigResponseRunnable and reports success to the TncConfigUpdater, or records REQ_FAILED and
 * submits a DomainFailureRunnable. The one ProbeRequest is reset and refilled for every host
 * attempt.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.cronet.ICronetAppProvider;
import com.bytedance.frameworks.baselib.network.http.util.URIUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;

import java.net.CookieHandler;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Headers;

import org.json.JSONObject;

public final class DomainFetchTask implements FetchCallback {
    /**
     * Copied from the caller in the constructor, so later changes to the caller's list do not
     * affect which hosts are tried.
     */
    public final List<String> domains = new ArrayList<>();
    public final ConfigCallback configLib;
    /**
     * Guards start so that a task issues its first request only once.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Index of the next host to try. It is advanced before each request is sent.
     */
    public final AtomicInteger domainIndex = new AtomicInteger(0);
    public final ProbeState timing;
    public final TncConfigObserver observer;
    public final CacheSource cacheSource;
    public final boolean useFallback;
    public final IncrUpdateResult incrResult;
    /**
     * Holds both the outgoing request and the failure details that onComplete records for the
     * fallback.
     */
    public final ProbeRequest result = new ProbeRequest();
    public ConfigCallback networkLib;
    
    public static volatile FilterBase sCache;
    public static volatile ProxySelector sProxySelector;

    static {
        new TncStaticInit();
    }

    /**
     * observer is stored as a TncConfigObserver but is cast back to TncConfigUpdater wherever it
     * is used.
     */
    public DomainFetchTask(ConfigCallback tncType, List<String> domains, CacheSource source, TncConfigUpdater observer, ProbeState timing, boolean useFallback, IncrUpdateResult incrResult) {
        this.configLib = tncType;
        this.domains.addAll(domains);
        this.observer = observer;
        this.timing = timing;
        this.cacheSource = source;
        this.useFallback = useFallback;
        this.incrResult = incrResult;
    }

    public static void start(ConfigCallback tncType, List<String> domains, CacheSource source, TncConfigUpdater observer, ProbeState timing, boolean useFallback, IncrUpdateResult incrResult) {
        DomainFetchTask task = new DomainFetchTask(tncType, domains, source, observer, timing, useFallback, incrResult);
        ThreadFlag.readFlag();
        // On a freshly built task this compareAndSet always succeeds, so the first host is
        // requested straight away.
        if (task.started.compareAndSet(false, true)) {
            task.requestDomains();
        }
    }

    /**
     * Case-insensitive match against the two endpoint paths. A null or empty path returns false.
     */
    public static boolean isGetDomainsPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.equalsIgnoreCase("/get_domains/v5/") || path.equalsIgnoreCase("/get_domains/v6/");
    }

    @Override
    public final void onComplete(int statusCode, int errorCode, Map<String, List<String>> headers, String bodyText, HttpRequestInfo pathInfo, FetchTimings requestTime) {
        ThreadFlag.readFlag();
        // Only status 200 with a non-null body counts as success; any other status, including
        // other 2xx codes, takes the fallback route.
        if (statusCode == 200 && bodyText != null) {
            handleResponse(bodyText, headers, this.result);
        } else if (!TncConfigUpdater.getInstance().updateParams.disableTncAioFallback.get()) {
            if (pathInfo != null) {
                try {
                    // Failures while tagging the request info are swallowed so that they cannot
                    // prevent the fallback below.
                    if (pathInfo.reqInfo == null) {
                        pathInfo.reqInfo = new JSONObject();
                    }
                    JSONObject aioJson = new JSONObject();
                    aioJson.put("need_fallback", "1");
                    pathInfo.reqInfo.put("tnc_aio", aioJson);
                } catch (Throwable e) {
                }
            }
            ProbeRequest fetchResult = this.result;
            // DomainFetchRunnable reads these values to build fallback_reason: the error code when
            // set, otherwise the status.
            fetchResult.statusCode = statusCode;
            fetchResult.errorCode = errorCode;
            if (requestTime != null) {
                // The duration is set only when both DNS timestamps are positive; for example, end
                // 1040 and start 1000 give 40. Otherwise it keeps -1 from the reset in
                // requestDomains.
                long endTime = requestTime.dnsEnd;
                if (endTime > 0) {
                    long startTime = requestTime.dnsStart;
                    if (startTime > 0) {
                        fetchResult.durationMs = endTime - startTime;
                    }
                }
            }
            // Retries the same ProbeRequest with bypassQuic set, so the bypass headers are
            // appended to the headers already built.
            new DomainFetchRunnable(this, true).dispatch();
        } else {
            // With fallback disabled, the error marker is reported directly, together with
            // whatever headers arrived.
            handleResponse("ttnet_ok3_tnc_error", headers, this.result);
        }
    }

    public final void requestDomains() {
        ThreadFlag.readFlag();
        // Once every host has been tried, the updater is told the fetch did not succeed; an empty
        // list reaches this branch immediately.
        if (this.domainIndex.get() >= this.domains.size()) {
            ((TncConfigUpdater) this.observer).fetchConfig(this.networkLib, this.cacheSource, this.domains, false);
            return;
        }
        List<String> list = this.domains;
        int currentIndex = this.domainIndex.get();
        final String currentDomain = list.get(currentIndex);
        // Advancing the index before sending means the next call moves on to the following host.
        this.domainIndex.incrementAndGet();
        this.timing.startTime.set(System.currentTimeMillis());
        this.timing.probeSource = this.cacheSource;
        // For TTTNC, snapshots of version and cmd are recorded at send time, alongside the send
        // timestamp.
        if (this.cacheSource == CacheSource.TTTNC) {
            ProbeState timing = this.timing;
            timing.probeVersion.set(timing.version.get());
            ProbeState cmdTiming = this.timing;
            cmdTiming.aioCres.set(cmdTiming.cmd.get());
            this.timing.probeSendTime.set(System.currentTimeMillis());
        }
        ProbeRequest probeRequest = this.result;
        // Clears the values from any earlier host attempt; -1 marks "not set", which the fallback
        // code relies on for errorCode.
        probeRequest.host = "";
        probeRequest.path = "";
        probeRequest.url = "";
        probeRequest.headers = null;
        probeRequest.configVersion = -1;
        probeRequest.hasLocalConfig = false;
        probeRequest.statusCode = -1;
        probeRequest.errorCode = -1;
        probeRequest.durationMs = -1;
        CacheSource source = this.cacheSource;
        ThreadFlag.readFlag();
        boolean useV6 = false;
        // The v6 endpoint is used when the poll state enables it for this source
        if (!TextUtils.isEmpty(TncConfigUpdater.getInstance().configStr) && source != CacheSource.TTINCR_FALLBACK) {
            // Mode 2 enables v6 for every source. Mode 1 checks one enableSrcMask bit per source:
            // TTTNC 1, TTSERVER 2, TTPOLL 4, TTREGION 16, so a mask of 6 enables TTSERVER and
            // TTPOLL. Mode 0 and any other source stay on v5.
            PollState pollState = TncConfigUpdater.getInstance().updateParams.incrUpdate;
            if (pollState.mode.get() != 0) {
                if (pollState.mode.get() == 2) {
                    useV6 = true;
                } else if (pollState.mode.get() == 1) {
                    switch (source) {
                        case TTSERVER:
                            useV6 = (pollState.enableSrcMask.get() & 2) != 0;
                            break;
                        case TTPOLL:
                            useV6 = (pollState.enableSrcMask.get() & 4) != 0;
                            break;
                        case TTTNC:
                            useV6 = (pollState.enableSrcMask.get() & 1) != 0;
                            break;
                        case TTREGION:
                            useV6 = (pollState.enableSrcMask.get() & 16) != 0;
                            break;
                    }
                }
            }
        }
        this.result.path = useV6 ? "/get_domains/v6/" : "/get_domains/v5/";
        String url = "https://" + currentDomain + this.result.path;
        UrlBuilder urlBuilder = new UrlBuilder(url);
        Headers.Builder headerBuilder = new Headers.Builder();
        // The first entry of SUPPORTED_ABIS is the device's preferred ABI.
        String cpuAbi = Build.SUPPORTED_ABIS[0];
        AppConfig appConfig = NetworkStackState.appConfig;
        urlBuilder.addParam("aid", appConfig.getAppId());
        urlBuilder.addParam("abi", cpuAbi);
        ICronetAppProvider deviceIdProvider = appConfig.appProvider;
        // When no provider is set, some parameters are passed as null and others as an empty
        // string; how null is handled is left to UrlBuilder.
        urlBuilder.addParam("device_id", deviceIdProvider == null ? null : deviceIdProvider.getDeviceId());
        urlBuilder.addParam("device_platform", "android");
        ICronetAppProvider versionCodeProvider = appConfig.appProvider;
        urlBuilder.addParam("version_code", versionCodeProvider == null ? "" : versionCodeProvider.getVersionCode());
        ICronetAppProvider updateVersionCodeProvider = appConfig.appProvider;
        urlBuilder.addParam("update_version_code", updateVersionCodeProvider == null ? "" : updateVersionCodeProvider.getUpdateVersionCode());
        ICronetAppProvider versionNameProvider = appConfig.appProvider;
        urlBuilder.addParam("version_name", versionNameProvider == null ? "" : versionNameProvider.getVersionName());
        ICronetAppProvider channelProvider = appConfig.appProvider;
        urlBuilder.addParam("channel", channelProvider == null ? "" : channelProvider.getChannel());
        ICronetAppProvider regionProvider = appConfig.appProvider;
        urlBuilder.addParam("region", regionProvider == null ? "" : regionProvider.getRegion());
        ICronetAppProvider sysRegionProvider = appConfig.appProvider;
        urlBuilder.addParam("sys_region", sysRegionProvider == null ? "" : sysRegionProvider.getSysRegion());
        ICronetAppProvider carrierRegionProvider = appConfig.appProvider;
        urlBuilder.addParam("carrier_region", carrierRegionProvider == null ? "" : carrierRegionProvider.getCarrierRegion());
        ICronetAppProvider userIdProvider = appConfig.appProvider;
        urlBuilder.addParam("user_id", userIdProvider == null ? null : userIdProvider.getUserId());
        ICronetAppProvider netAccessTypeProvider = appConfig.appProvider;
        urlBuilder.addParam("ac", netAccessTypeProvider == null ? null : netAccessTypeProvider.getNetAccessType());
        ICronetAppProvider deviceTypeProvider = appConfig.appProvider;
        urlBuilder.addParam("device_type", deviceTypeProvider == null ? null : deviceTypeProvider.getDeviceType());
        ICronetAppProvider appNameProvider = appConfig.appProvider;
        urlBuilder.addParam("app_name", appNameProvider == null ? null : appNameProvider.getAppName());
        ICronetAppProvider osVersionProvider = appConfig.appProvider;
        urlBuilder.addParam("os_version", osVersionProvider == null ? null : osVersionProvider.getOSVersion());
        ICronetAppProvider osApiProvider = appConfig.appProvider;
        urlBuilder.addParam("os_api", osApiProvider == null ? null : osApiProvider.getOSApi());
        ICronetAppProvider deviceBrandProvider = appConfig.appProvider;
        urlBuilder.addParam("device_brand", deviceBrandProvider == null ? null : deviceBrandProvider.getDeviceBrand());
        ICronetAppProvider manifestVersionCodeProvider = appConfig.appProvider;
        urlBuilder.addParam("manifest_version_code", manifestVersionCodeProvider == null ? "" : manifestVersionCodeProvider.getManifestVersionCode());
        ICronetAppProvider abiProvider = appConfig.appProvider;
        urlBuilder.addParam("host_abi", abiProvider == null ? null : abiProvider.getAbi());
        ICronetAppProvider sdkAppIdCheckProvider = appConfig.appProvider;
        // The SDK parameters are added only when the provider returns a non-empty value.
        if (!TextUtils.isEmpty(sdkAppIdCheckProvider == null ? null : sdkAppIdCheckProvider.getSdkAppId())) {
            ICronetAppProvider sdkAppIdProvider = appConfig.appProvider;
            urlBuilder.addParam("sdk_app_id", sdkAppIdProvider == null ? null : sdkAppIdProvider.getSdkAppId());
        }
        ICronetAppProvider sdkVersionCheckProvider = appConfig.appProvider;
        if (!TextUtils.isEmpty(sdkVersionCheckProvider == null ? null : sdkVersionCheckProvider.getSdkVersion())) {
            ICronetAppProvider sdkVersionProvider = appConfig.appProvider;
            urlBuilder.addParam("sdk_version", sdkVersionProvider == null ? null : sdkVersionProvider.getSdkVersion());
        }
        // Tells the server which trigger source started this fetch.
        urlBuilder.addParam("tnc_src", this.cacheSource.value);
        urlBuilder.addParam("okhttp_version", "4.2.303.4-alpha.0");
        if (ConfigReporter.getInstance().storeRegionEnabled) {
            urlBuilder.addParam("use_store_region_cookie", "1");
        }
        // incr_status is sent only for the incremental-fallback source, the only case in which
        // incrResult is read.
        if (this.cacheSource == CacheSource.TTINCR_FALLBACK) {
            urlBuilder.addParam("incr_status", this.incrResult.value);
        }
        // v6 requests send the current config string. They also send the last MD5 as a signature,
        // but only when checking is enabled and an MD5 exists.
        if (useV6) {
            headerBuilder.add("x-tt-tnc-version", "2.0");
            headerBuilder.add("x-tt-tnc-config", TncConfigUpdater.getInstance().configStr);
            String signature = TncConfigUpdater.getInstance().lastMd5;
            if (TncConfigUpdater.getInstance().updateParams.incrUpdate.enableCheckMd5.get() && !TextUtils.isEmpty(signature)) {
                headerBuilder.add("x-tt-tnc-sign", signature);
            }
        }
        AppEnvironment environment = appConfig.environment;
        // Extra parameters follow the standard ones. Entries with a null key or value are skipped,
        // and values are converted with String.valueOf.
        if (environment instanceof ExtraParamsProvider) {
            Map<String, Object> params = ((ExtraParamsProvider) environment).getExtraParams();
            if (params != null) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    if (param != null && param.getKey() != null && param.getValue() != null) {
                        urlBuilder.addParam(param.getKey(), String.valueOf(param.getValue()));
                    }
                }
            }
        }
        ICronetAppProvider cronetProviderInstance = appConfig.appProvider;
        if (cronetProviderInstance != null) {
            // Provider-supplied headers are appended as given, skipping null keys or values.
            Map<String, String> headers = cronetProviderInstance.getTNCRequestHeader();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header != null && header.getKey() != null && header.getValue() != null) {
                        headerBuilder.add(header.getKey(), header.getValue());
                    }
                }
            }
        }
        ProbeRequest probeRequestObj = this.result;
        probeRequestObj.host = currentDomain;
        probeRequestObj.url = urlBuilder.toString();
        String probeUrl = this.result.url;
        String cookieHeader = null;
        boolean cookieFound = false;
        // The default CookieHandler is asked for cookies matching the probe URL. The first
        // "cookie" entry (any case) with values is joined with "; ", so [a=1, b=2] becomes "a=1;
        // b=2". No match or any failure falls back to the cookie stored by ConfigReporter.
        CookieHandler defaultHandler = CookieHandler.getDefault();
        if (defaultHandler != null) {
            try {
                Map<String, List<String>> responseHeaders = defaultHandler.get(URIUtils.safeCreateUri(probeUrl), null);
                if (responseHeaders != null && responseHeaders.size() > 0) {
                    Iterator<Map.Entry<String, List<String>>> iterator = responseHeaders.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, List<String>> headerEntry = iterator.next();
                        if ("cookie".equalsIgnoreCase(headerEntry.getKey()) && !headerEntry.getValue().isEmpty()) {
                            StringBuilder cookies = new StringBuilder();
                            boolean firstCookie = true;
                            for (String cookie : headerEntry.getValue()) {
                                if (!firstCookie) {
                                    cookies.append("; ");
                                }
                                cookies.append(cookie);
                                firstCookie = false;
                            }
                            cookieHeader = cookies.toString();
                            cookieFound = true;
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                // Ignored; the stored cookie is used instead.
            }
        }
        if (!cookieFound) {
            cookieHeader = ConfigReporter.getInstance().loadCookie();
        }
        if (!TextUtils.isEmpty(cookieHeader)) {
            headerBuilder.add("cookie", cookieHeader);
        }
        ConfigReporter reporter = ConfigReporter.getInstance();
        // The init-region header is sent only while store-region mode is on, initial region setup
        // is not yet done, and an init region is known.
        if (reporter.storeRegionEnabled && !reporter.initRegionDone && !TextUtils.isEmpty(reporter.appInitRegion)) {
            headerBuilder.add("x-tt-app-init-region", reporter.appInitRegion);
        }
        // Recorded at send time and later forwarded by handleResponse to ConfigResponseRunnable.
        this.result.hasLocalConfig = !TextUtils.isEmpty(ConfigReporter.getInstance().regionCookie);
        if (!TextUtils.isEmpty(((TncConfigUpdater) this.observer).summary)) {
            headerBuilder.add("x-tt-tnc-summary", ((TncConfigUpdater) this.observer).summary);
        }
        if (this.cacheSource == CacheSource.TTSERVER) {
            // Only server-triggered fetches carry this header; its value reflects whether the
            // updater has a request pending.
            headerBuilder.add("cookie_init_done", ((TncConfigUpdater) this.observer).requestPending.get() ? "1" : "0");
        }
        // The headers are final here, except for the bypass headers DomainFetchRunnable appends if
        // a fallback happens.
        this.result.headers = headerBuilder.build();
        this.result.configVersion = ConfigReporter.getInstance().tncVersion.get();
        // Send time is stamped just before dispatch. An OKHTTP configLib uses ProxyAwareHandler
        // and any other uses ProxyRetryHandler, each given a RequestSession bound to this task.
        this.timing.sendTime.set(System.currentTimeMillis());
        (this.configLib == ConfigCallback.OKHTTP ? new ProxyAwareHandler(this) : new ProxyRetryHandler(this))
                .handleRequest(this.result, new RequestSession(this));
    }

    /**
     * Called from onComplete and from DomainFetchRunnable. The error marker counts as failure
     * unless the response carries x-tt-tnc-control set to "1"; in that case even the marker body
     * goes to ConfigResponseRunnable. hostPath joins host and path, e.g. "h" and
     * "/get_domains/v5/" give "h/get_domains/v5/".
     */
    public final void handleResponse(String responseBody, Map<String, List<String>> headers, ProbeRequest param) {
        TncConfigObserver configObserver = this.observer;
        int configVersion = param.configVersion;
        String hostPath = param.host + param.path;
        boolean hasLocalConfig = param.hasLocalConfig;
        CacheSource source = this.cacheSource;
        TncConfigUpdater manager = (TncConfigUpdater) configObserver;
        if ("ttnet_ok3_tnc_error".equals(responseBody) && !"1".equals(TncConfigUpdater.getFirstValue("x-tt-tnc-control", headers))) {
            manager.probeState.state = ResultState.REQ_FAILED;
            TaskExecutor.getExecutor(TaskType.NETWORK).submit(new DomainFailureRunnable(this));
            return;
        }
        // The values are copied out of param before submitting because the ProbeRequest is reused;
        // the updater is then told the fetch succeeded.
        TaskExecutor.getExecutor(TaskType.NETWORK).submit(new ConfigResponseRunnable(manager, responseBody, configVersion, hostPath, headers, hasLocalConfig, source));
        ((TncConfigUpdater) this.observer).fetchConfig(this.networkLib, this.cacheSource, this.domains, true);
    }
}
