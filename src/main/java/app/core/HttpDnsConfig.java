/*
 * Keeps the HttpDns runtime settings in atomic values and concurrent collections, so lookups from
 * any thread read current values while applyConfig rewrites them from a remote JSON object. The
 * constructor takes the service domain from the "httpdns" header of the global app environment,
 * and applyConfig can later replace it. isHostInTaskList builds on isHttpDnsPreferred to decide
 * which task type must match before it checks the enabled wildcards. The timeout and TTL getters
 * fall back to global defaults when no per-host entry exists. Preference checks also consult a
 * lazily created shared PreferredHostSet.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HttpDns 配置管理类。
 *
 * <p>负责管理 HttpDns 的运行时配置，包括开关状态、超时时间、白名单、预解析列表、批量处理参数、
 * 竞速解析参数以及持久化缓存参数等。配置可通过 {@link #applyConfig(JSONObject)} 方法动态更新。
 */
public final class HttpDnsConfig {

    // ==================== 基础开关 ====================

    /** HttpDns 总开关，默认开启 */
    public final AtomicBoolean httpDnsEnabled = new AtomicBoolean(true);

    /** 是否优先使用 HttpDns 解析结果 */
    public final AtomicBoolean preferHttpDns = new AtomicBoolean(false);

    // ==================== DNS 地址映射 ====================

    /** host -> IP 地址列表的映射表（HttpDns 解析地址） */
    public final ConcurrentMap<String, CopyOnWriteArrayList<String>> dnsAddrMap =
            new ConcurrentHashMap<String, CopyOnWriteArrayList<String>>();

    /** host -> 优先 IP 地址列表的映射表（优先使用的 IP 地址） */
    public final ConcurrentMap<String, CopyOnWriteArrayList<String>> preferDnsAddrMap =
            new ConcurrentHashMap<String, CopyOnWriteArrayList<String>>();

    // ==================== 预解析配置 ====================

    /** 批量预解析的域名列表 */
    public final CopyOnWriteArrayList<String> preloadBatchHosts =
            new CopyOnWriteArrayList<String>();

    // ==================== 超时配置 ====================

    /** LocalDNS 缓存过期时间，默认 30 */
    public final AtomicInteger localDnsCacheTtl = new AtomicInteger(30);

    /** HttpDns 解析超时时间，默认 5 */
    public final AtomicInteger httpDnsTimeout = new AtomicInteger(5);

    /** 自定义 HttpDns 超时时间映射表（host -> 超时时间） */
    public final ConcurrentHashMap<String, Integer> httpDnsTimeoutMap =
            new ConcurrentHashMap<String, Integer>();

    /** LocalDns 解析超时时间，默认 5 */
    public final AtomicInteger localDnsTimeout = new AtomicInteger(5);

    /** 自定义 LocalDns 超时时间映射表（host -> 超时时间） */
    public final ConcurrentHashMap<String, Integer> localDnsTimeoutMap =
            new ConcurrentHashMap<String, Integer>();

    // ==================== 白名单与黑名单 ====================

    /** HttpDns 白名单正则表达式模式列表 */
    public final CopyOnWriteArrayList<Pattern> hostWhiteListPatterns =
            new CopyOnWriteArrayList<Pattern>();

    /** 禁止使用 HttpDns 的通配符 host 列表 */
    public final CopyOnWriteArrayList<String> forbiddenWildcardHosts =
            new CopyOnWriteArrayList<String>();

    /** 绕过 HttpDns 的域名列表 */
    public final CopyOnWriteArrayList<String> bypassDomains =
            new CopyOnWriteArrayList<String>();

    /** OkHttpClient 最小 DNS TTL 映射表（host 模式 -> 最小 TTL） */
    public final Map<String, Integer> okhttpMinDnsTtlMap =
            new ConcurrentHashMap<String, Integer>();

    // ==================== DNS 竞速配置 ====================

    /** DNS 竞速功能开关，默认关闭 */
    public final AtomicBoolean dnsRaceEnabled = new AtomicBoolean(false);

    /** 参与 DNS 竞速的域名列表 */
    public final CopyOnWriteArrayList<String> dnsRaceHosts =
            new CopyOnWriteArrayList<String>();

    /** DNS 竞速优先间隔，默认 5 */
    public final AtomicInteger dnsRacePreferInterval = new AtomicInteger(5);

    // ==================== 异步 HttpDns / 批量处理配置 ====================

    /** 启用异步 HttpDns 解析的通配符 host 列表 */
    public final CopyOnWriteArrayList<String> enabledWildcardHosts =
            new CopyOnWriteArrayList<String>();

    /** 批量处理的大小阈值，默认 10 */
    public final AtomicInteger batchSizeThreshold = new AtomicInteger(10);

    /** 是否启用批量 LocalDns 解析 */
    public final AtomicBoolean enableBatchLocalDns = new AtomicBoolean(false);

    /** 是否启用失败刷新机制 */
    public final AtomicBoolean enableFailedRefresh = new AtomicBoolean(false);

    /** 缓存过期间隔，默认 60 */
    public final AtomicInteger cacheStaleInterval = new AtomicInteger(60);

    /** 缓存刷新间隔，默认 60 */
    public final AtomicInteger cacheRefreshInterval = new AtomicInteger(60);

    /** 批量解析的超时时间，默认 5 */
    public final AtomicInteger batchTimeout = new AtomicInteger(5);

    /** 是否保留超时任务 */
    public final AtomicBoolean reserveTimeoutTask = new AtomicBoolean(false);

    /** 超时任务的额外等待时间，默认 3000 */
    public final AtomicInteger extraAwaitTime = new AtomicInteger(3000);

    /** 默认开启的开关 */
    public final AtomicBoolean defaultEnabled = new AtomicBoolean(true);

    // ==================== 定时器与网络检测配置 ====================

    /** 是否启用定时器 V2 方案 */
    public final AtomicBoolean timerV2Enabled = new AtomicBoolean(false);

    /** 是否检测 IPv6 网络环境，默认开启 */
    public final AtomicBoolean detectIpv6 = new AtomicBoolean(true);

    // ==================== 持久化缓存配置 ====================

    /** 持久化缓存专用配置 */
    public final PersistentCacheConfig persistentCacheConfig = new PersistentCacheConfig();

    // ==================== DNS 上报与注入配置 ====================

    /** DNS 结果上报类型 */
    public final AtomicInteger reportDnsType = new AtomicInteger(0);

    /** 是否启用 DNS 注入功能 */
    public final AtomicBoolean enableInjectDns = new AtomicBoolean(false);

    /** DNS 注入的最小 TTL，默认 60 */
    public final AtomicInteger injectDnsMinTtl = new AtomicInteger(60);

    /** 是否启用异步 HttpDns */
    public final AtomicBoolean enableAsyncHttpdns = new AtomicBoolean(false);

    /** 应用环境信息 */
    public final AppEnvironment appEnvironment;

    /** HttpDns 服务使用的域名 */
    public String domain;

    /**
     * 构造函数。
     *
     * @param env 应用环境信息
     */
    public HttpDnsConfig(AppEnvironment env) {
        // Only the environment reference is kept from env; the domain below is read from the
        // global NetworkStackState.appConfig, not from this parameter.
        this.appEnvironment = env;
        // 从应用环境中获取 HttpDns 域名
        String dnsDomain = null;
        // With no global config, or one without an environment, the domain stays null until
        // applyConfig supplies a non-empty value.
        if (NetworkStackState.appConfig != null) {
            // The cast requires the global config to be an AppConfig; any other type throws
            // ClassCastException here.
            AppConfig config = (AppConfig) NetworkStackState.appConfig;
            AppEnvironment dnsEnv = config.environment;
            if (dnsEnv != null) {
                dnsDomain = dnsEnv.getHeaders().get("httpdns");
            }
        }
        this.domain = dnsDomain;
    }

    /**
     * 判断指定的 host 和 taskType 是否在启用的通配符列表中。
     *
     * @param host     要判断的主机名
     * @param taskType DNS 任务类型
     * @return 如果该 host 和 taskType 组合在启用的通配符列表中则返回 true
     */
    public final boolean isHostInTaskList(String host, DnsTaskType taskType) {
        // A null or empty host is never in the task list, so no lookup tables are read for it.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Preference decides the one task type that can qualify: TASK_HTTPDNS for preferred hosts,
        // TASK_PROC for all others.
        boolean preferred = isHttpDnsPreferred(host);
        // 如果 HttpDns 优先，则检查是否为 HTTPDNS 任务；否则检查是否为 PROC 任务
        boolean typeMatch = preferred
                ? (taskType == DnsTaskType.TASK_HTTPDNS)
                : (taskType == DnsTaskType.TASK_PROC);
        // For example, a preferred host asked about with TASK_PROC returns false even when one of
        // the enabled wildcards matches it.
        if (typeMatch) {
            // The first wildcard accepted by UrlUtils.matchPattern returns true. An empty
            // enabledWildcardHosts list always yields false, and applyConfig leaves it empty when
            // the async config object is absent.
            for (String wildcard : enabledWildcardHosts) {
                if (UrlUtils.matchPattern(host, wildcard)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取指定 host 的 HttpDns 超时时间。
     *
     * @param host 主机名
     * @return 超时时间
     */
    public final int getHttpDnsTimeout(String host) {
        if (!TextUtils.isEmpty(host)) {
            Integer timeout = httpDnsTimeoutMap.get(host);
            if (timeout != null) {
                return timeout;
            }
        }
        // Falls back to the global value; it can be 0, since applyConfig accepts any non-negative
        // number for it.
        return httpDnsTimeout.get();
    }

    /**
     * 获取指定 host 的 LocalDns 超时时间。
     *
     * @param host 主机名
     * @return 超时时间
     */
    public final int getLocalDnsTimeout(String host) {
        // Same exact-key lookup as getHttpDnsTimeout, against the LocalDns override map.
        if (!TextUtils.isEmpty(host)) {
            Integer timeout = localDnsTimeoutMap.get(host);
            if (timeout != null) {
                return timeout;
            }
        }
        // Global LocalDns default: 5 unless ttnet_local_dns_time_out supplied another non-negative
        // value.
        return localDnsTimeout.get();
    }

    /**
     * 获取指定 host 对应的 OkHttpClient 最小 DNS TTL。
     *
     * <p>遍历 TTL 映射表，找到第一个匹配的 host 模式。
     *
     * @param host 主机名
     * @return 最小 TTL，未配置时返回 -1
     */
    public final int getOkhttpMinDnsTtl(String host) {
        // -1 signals that no minimum TTL applies. applyConfig drops entries of 0 or less, so every
        // stored value is positive and callers can tell the two cases apart.
        if (TextUtils.isEmpty(host)) {
            return -1;
        }
        // ConcurrentHashMap iterates in no fixed order, so when several patterns match one host,
        // which of their values is returned is not fixed.
        for (Map.Entry<String, Integer> entry : okhttpMinDnsTtlMap.entrySet()) {
            String pattern = entry.getKey();
            // Empty pattern keys are skipped rather than passed to the matcher.
            if (!TextUtils.isEmpty(pattern) && UrlUtils.matchPattern(host, pattern)) {
                return entry.getValue();
            }
        }
        return -1;
    }

    /**
     * 判断指定 host 是否应该优先使用 HttpDns 解析。
     *
     * <p>判断逻辑：
     * <ol>
     *   <li>如果全局开启了 HttpDns 优先模式，或 host 命中白名单正则，且 host 不在禁止列表中，则返回 true</li>
     *   <li>否则检查 host 是否在预设的优先 host 集合中</li>
     * </ol>
     *
     * @param host 主机名
     * @return 如果应该优先使用 HttpDns 则返回 true
     */
    public final boolean isHttpDnsPreferred(String host) {
        // When the global prefer flag is set, it counts as a whitelist hit and the regex list is
        // not scanned.
        boolean inWhiteList = preferHttpDns.get();
        // 未开启全局优先模式时检查白名单正则
        if (!inWhiteList) {
            // matches() requires the whole host to fit the regex, so a pattern written only for
            // a.com does not accept img.a.com.
            for (Pattern pattern : hostWhiteListPatterns) {
                if (pattern.matcher(host).matches()) {
                    inWhiteList = true;
                    break;
                }
            }
        }
        // A whitelist hit wins only if no forbidden wildcard also matches. A forbidden host falls
        // through to the preset set below instead of returning false at once.
        if (inWhiteList) {
            // 检查是否在禁止列表中
            boolean forbidden = false;
            for (String forbiddenHost : forbiddenWildcardHosts) {
                if (UrlUtils.matchPattern(host, forbiddenHost)) {
                    forbidden = true;
                    break;
                }
            }
            if (!forbidden) {
                return true;
            }
        }
        // 检查是否在预设的优先 host 集合中
        if (PreferredHostSet.instance == null) {
            // Creates the shared PreferredHostSet on first use, rechecking under the class lock so
            // that concurrent callers build only one.
            synchronized (PreferredHostSet.class) {
                if (PreferredHostSet.instance == null) {
                    PreferredHostSet.instance = new PreferredHostSet();
                }
            }
        }
        PreferredHostSet preferredSet = PreferredHostSet.instance;
        // Membership in the preset set is an exact string match and is not filtered by the
        // forbidden list, so a forbidden host listed there still counts as preferred.
        return !TextUtils.isEmpty(host) && preferredSet.hosts.contains(host);
    }

    /**
     * 从配置 JSON 对象中解析并应用 HttpDns 配置。
     *
     * <p>该方法是配置更新的核心逻辑，从远程配置 JSON 中提取各个配置字段，
     * 并逐一应用到当前配置实例中。
     *
     * @param json 包含 HttpDns 配置的 JSON 对象，可以为 null
     */
    public final void applyConfig(JSONObject json) {
        // A null object leaves every setting unchanged.
        if (json == null) {
            return;
        }

        // 解析 HttpDns 总开关
        int enabled = json.optInt("ttnet_http_dns_enabled", -1);
        // A missing key yields -1 and keeps the current value. 1 enables, while 0 or any other
        // non-negative number, such as 2, disables.
        if (enabled >= 0) {
            httpDnsEnabled.set(enabled == 1);
        }

        // 解析 HttpDns 域名
        String domainStr = json.optString("ttnet_tt_http_dns_domain");
        // optString returns an empty string for a missing key, so an absent domain keeps the
        // current one instead of clearing it.
        if (!TextUtils.isEmpty(domainStr)) {
            this.domain = domainStr;
        }

        // 解析预解析 host 列表
        QuicNetworkConfig.parseStringList(json, "ttnet_tt_http_dns_preload_batch_host", preloadBatchHosts);

        // 解析 LocalDNS 缓存 TTL
        int cacheTtl = json.optInt("localdns_cache_ttl", -1);
        // Unlike the timeout maps below, 0 is accepted here because the check is >= 0.
        if (cacheTtl >= 0) {
            localDnsCacheTtl.set(cacheTtl);
        }

        // 解析优先使用 HttpDns 开关
        int preferHttp = json.optInt("ttnet_http_dns_prefer", -1);
        // Same rule as the master switch: an absent key keeps the value, 1 sets true, and other
        // non-negative values set false.
        if (preferHttp >= 0) {
            preferHttpDns.set(preferHttp == 1);
        }

        // 解析 HttpDns 超时时间
        int httpTimeout = json.optInt("ttnet_http_dns_timeout", -1);
        if (httpTimeout >= 0) {
            httpDnsTimeout.set(httpTimeout);
        }

        // 解析 LocalDns 超时时间
        int localTimeout = json.optInt("ttnet_local_dns_time_out", -1);
        if (localTimeout >= 0) {
            localDnsTimeout.set(localTimeout);
        }

        // 解析优先 DNS 地址映射表
        JSONObject preferAddrJson = json.optJSONObject("ttnet_prefer_dns_addr");
        // The map is cleared before parsing, so a config without this key empties it. The scalar
        // settings above instead keep their previous values when their key is absent.
        preferDnsAddrMap.clear();
        if (preferAddrJson != null) {
            Iterator<String> keys = preferAddrJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = preferAddrJson.optString(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    String[] ips = value.split(",");
                    List<String> ipList = Arrays.asList(ips);
                    // Copied into a CopyOnWriteArrayList because Arrays.asList returns a
                    // fixed-size view over the split array.
                    CopyOnWriteArrayList<String> ipListCow = new CopyOnWriteArrayList<String>(ipList);
                    preferDnsAddrMap.put(key, ipListCow);
                }
            }
        }

        // 解析 HttpDns 地址映射表
        JSONObject dnsAddrJson = json.optJSONObject("ttnet_http_dns_addr");
        // Rebuilt the same way as the prefer map: cleared first, then filled with comma-split IP
        // lists for each non-empty key and value.
        dnsAddrMap.clear();
        if (dnsAddrJson != null) {
            Iterator<String> keys = dnsAddrJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = dnsAddrJson.optString(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    String[] ips = value.split(",");
                    List<String> ipList = Arrays.asList(ips);
                    CopyOnWriteArrayList<String> ipListCow = new CopyOnWriteArrayList<String>(ipList);
                    dnsAddrMap.put(key, ipListCow);
                }
            }
        }

        // 解析 HttpDns 白名单正则表达式列表
        JSONArray whiteListArr = json.optJSONArray("ttnet_http_dns_host_white_list_regex");
        // Cleared first, so an absent array removes every whitelist regex, and isHttpDnsPreferred
        // then relies only on the global flag and the preset set.
        hostWhiteListPatterns.clear();
        if (whiteListArr != null) {
            for (int i = 0; i < whiteListArr.length(); i++) {
                String regex = whiteListArr.optString(i);
                if (!TextUtils.isEmpty(regex)) {
                    try {
                        // A regex that fails to compile is dropped on its own; the remaining
                        // patterns are still added.
                        Pattern pattern = Pattern.compile(regex);
                        hostWhiteListPatterns.add(pattern);
                    } catch (Throwable e) {
                        // 正则表达式编译失败，忽略该配置项
                    }
                }
            }
        }

        // 解析禁止通配符 host 列表
        QuicNetworkConfig.parseStringList(json, "ttnet_http_dns_forbidden_wildchar_hosts", forbiddenWildcardHosts);

        // 解析 DNS 绕过域名列表
        QuicNetworkConfig.parseStringList(json, "ttnet_http_dns_bypass_str_domains", bypassDomains);

        // 解析自定义 HttpDns 超时时间映射表
        JSONObject timeoutMapJson = json.optJSONObject("ttnet_http_dns_timeout_map");
        // optInt falls back to -1 for missing values, and only values above 0 are stored. An
        // override of 0 is therefore ignored, and the global timeout applies to that host.
        httpDnsTimeoutMap.clear();
        if (timeoutMapJson != null) {
            Iterator<String> keys = timeoutMapJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                int timeoutVal = timeoutMapJson.optInt(key, -1);
                // 仅添加有效的超时配置（key 非空且值大于 0）
                if (!TextUtils.isEmpty(key) && timeoutVal > 0) {
                    httpDnsTimeoutMap.put(key, timeoutVal);
                }
            }
        }

        // 解析自定义 LocalDns 超时时间映射表
        JSONObject localTimeoutMapJson = json.optJSONObject("ttnet_local_dns_timeout_map");
        // Same positive-only rule as the HttpDns timeout map.
        localDnsTimeoutMap.clear();
        if (localTimeoutMapJson != null) {
            Iterator<String> keys = localTimeoutMapJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                int timeoutVal = localTimeoutMapJson.optInt(key, -1);
                if (!TextUtils.isEmpty(key) && timeoutVal > 0) {
                    localDnsTimeoutMap.put(key, timeoutVal);
                }
            }
        }

        // 解析 OkHttpClient 最小 DNS TTL 映射表
        JSONObject okhttpTtlJson = json.optJSONObject("okhttp_min_dns_ttl");
        // Only positive TTLs are kept, which leaves -1 free to mean no match in
        // getOkhttpMinDnsTtl.
        okhttpMinDnsTtlMap.clear();
        if (okhttpTtlJson != null) {
            Iterator<String> keys = okhttpTtlJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                int ttl = okhttpTtlJson.optInt(key, -1);
                if (!TextUtils.isEmpty(key) && ttl > 0) {
                    okhttpMinDnsTtlMap.put(key, ttl);
                }
            }
        }

        // 解析 DNS 竞速开关
        int raceEnabled = json.optInt("dns_race_enabled", -1);
        // There is no presence check here: an absent or non-1 value turns racing off, unlike the
        // earlier switches, which keep their value when the key is missing.
        dnsRaceEnabled.set(raceEnabled == 1);

        // 解析 DNS 竞速 host 列表
        QuicNetworkConfig.parseStringList(json, "dns_race_host_list", dnsRaceHosts);

        // 解析 DNS 竞速优先间隔
        int racePreferInterval = json.optInt("dns_race_prefer_interval");
        // optInt without a fallback returns 0 for a missing key, so the > 0 check keeps the
        // current interval.
        if (racePreferInterval > 0) {
            dnsRacePreferInterval.set(racePreferInterval);
        }

        // 解析批量解析超时时间
        int batchTimeoutVal = json.optInt("ttnet_http_dns_batch_timeout", -1);
        // Only positive values replace the current batch timeout.
        if (batchTimeoutVal > 0) {
            batchTimeout.set(batchTimeoutVal);
        }

        // 解析异步 HttpDns 配置
        JSONObject asyncConfig = json.optJSONObject("ttnet_async_httpdns_config");
        // Cleared even when the async config object is missing, and isHostInTaskList then returns
        // false for every host.
        enabledWildcardHosts.clear();
        if (asyncConfig != null) {
            // 解析启用的通配符 host 列表
            QuicNetworkConfig.parseStringList(asyncConfig, "enabled_wildcard_hosts", enabledWildcardHosts);

            // 解析批量大小阈值
            int batchThreshold = asyncConfig.optInt("batch_size_threshold", -1);
            // The nested numeric settings here change only on positive values; absent ones keep
            // their previous values.
            if (batchThreshold > 0) {
                batchSizeThreshold.set(batchThreshold);
            }

            // 解析缓存过期间隔
            int staleInterval = asyncConfig.optInt("cache_stale_interval", -1);
            if (staleInterval > 0) {
                cacheStaleInterval.set(staleInterval);
            }

            // 解析缓存刷新间隔（需要小于等于过期间隔）
            int refreshInterval = asyncConfig.optInt("cache_refresh_interval", -1);
            // The bound is the stale interval read from this same JSON, not the stored one. Stale
            // 30 with refresh 20 sets 20, while refresh 40 is ignored. With cache_stale_interval
            // absent (-1), every refresh value is rejected.
            if (refreshInterval > 0 && refreshInterval <= staleInterval) {
                cacheRefreshInterval.set(refreshInterval);
            }

            // 解析批量 LocalDns 开关
            int batchLocalDnsEnabled = asyncConfig.optInt("enable_batch_localdns", -1);
            // This flag and the failed-refresh flag are set on every async config, and each
            // becomes false when its key is absent.
            enableBatchLocalDns.set(batchLocalDnsEnabled == 1);

            // 解析失败刷新开关
            int failedRefreshEnabled = asyncConfig.optInt("enable_failed_refresh", -1);
            enableFailedRefresh.set(failedRefreshEnabled == 1);
        }

        // 解析持久化缓存配置
        JSONObject persistentCacheJson = json.optJSONObject("ttnet_persistent_host_cache_param");
        // The persistent-cache settings change only when this object is present; otherwise all
        // previous values stay.
        if (persistentCacheJson != null) {
            // 持久化缓存开关
            int persistentEnabled = persistentCacheJson.optInt("enable_persistent_host_cache", -1);
            // Inside the object, a missing enable key turns the persistent cache off.
            this.persistentCacheConfig.enabled = (persistentEnabled == 1);

            // 持久化缓存通配符 host 列表
            QuicNetworkConfig.parseStringList(persistentCacheJson, "wildchar_hosts", this.persistentCacheConfig.wildcharHosts);

            // 首次保存间隔
            int firstSaving = persistentCacheJson.optInt("first_saving_interval", -1);
            // Each interval and limit in this block takes only positive values; 0 or a missing key
            // keeps the current setting.
            if (firstSaving > 0) {
                this.persistentCacheConfig.firstSavingInterval = firstSaving;
            }

            // 重复保存间隔
            int repeatSaving = persistentCacheJson.optInt("repeat_saving_interval", -1);
            if (repeatSaving > 0) {
                this.persistentCacheConfig.repeatSavingInterval = repeatSaving;
            }

            // 缓存条目数量限制
            int countLimit = persistentCacheJson.optInt("count_limit", -1);
            if (countLimit > 0) {
                this.persistentCacheConfig.countLimit = countLimit;
            }

            // 缓存过期间隔
            int expireInterval = persistentCacheJson.optInt("stale_interval", -1);
            if (expireInterval > 0) {
                this.persistentCacheConfig.staleInterval = expireInterval;
            }

            // 同步加载通配符 host 列表
            QuicNetworkConfig.parseStringList(persistentCacheJson, "sync_load_wildchar_hosts", this.persistentCacheConfig.syncLoadWildcharHosts);

            // 同步加载数量限制
            int syncLoadLimit = persistentCacheJson.optInt("sync_load_count_limit", -1);
            // Same positive-only rule for the sync load limit; a missing key leaves the previous
            // limit in place.
            if (syncLoadLimit > 0) {
                this.persistentCacheConfig.syncLoadCountLimit = syncLoadLimit;
            }
        }

        // 解析超时任务保留开关
        QuicNetworkConfig.parseBoolFlag(json, "okdns_reserve_timeout_task", reserveTimeoutTask);

        // 解析额外等待时间
        QuicNetworkConfig.parseIntOptional(json, "okdns_extra_await_time", extraAwaitTime, false);

        // 解析定时器 V2 开关
        QuicNetworkConfig.parseBoolFlag(json, "okdns_timer_v2", timerV2Enabled);

        // 解析 IPv6 检测开关
        QuicNetworkConfig.parseBoolFlag(json, "okdns_detect_ipv6", detectIpv6);

        // 解析 DNS 上报类型
        QuicNetworkConfig.parseIntOptional(json, "report_dns_type", reportDnsType, false);

        // 解析 DNS 注入开关
        QuicNetworkConfig.parseBoolFlag(json, "enable_inject_dns", enableInjectDns);

        // 解析 DNS 注入最小 TTL
        QuicNetworkConfig.parseIntOptional(json, "inject_dns_min_ttl", injectDnsMinTtl, false);

        // 解析异步 HttpDns 开关
        QuicNetworkConfig.parseBoolFlag(json, "enable_async_httpdns", enableAsyncHttpdns);
    }
}
