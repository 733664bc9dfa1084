/*
 * Holds the process-wide network config and carries each update through parsing, application and
 * storage. initConfig seeds it once, either from cached preferences or the built-in default, or
 * outside the main process through loadLocalConfig. updateConfig and updateConfigStrict then
 * accept full, no-change and incremental responses, keep etag, configStr, configId, summary and
 * configData in step, and pass the resulting data object to applyConfig. applyConfig spreads that
 * object over the DNS, HTTP/2, QUIC, retry, pre-connect, pool and throttle settings, replaces
 * updateParams and then runs ParseTncConfigTask. probeState gathers outcomes and timings that
 * buildReport turns into a diagnostic JSON, and the static helpers do case-insensitive header
 * lookup and sorted-key JSON serialization.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.OkHttp3RequestTagManager;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;
import com.bytedance.frameworks.baselib.network.http.util.BoeUtils;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TncConfigObserver declares no methods, so implementing it adds no behaviour. It only lets this
 * singleton be passed where a TncConfigObserver is expected.
 */
public final class TncConfigUpdater implements TncConfigObserver {

    /**
     * Volatile is needed so the double-checked locking in getInstance never publishes a partly
     * built instance.
     */
    public static volatile TncConfigUpdater INSTANCE;

    /**
     * In the code here, only initConfig synchronizes on this lock, and only to guard the
     * initialized flag. The volatile and atomic fields below are written without it.
     */
    public final Object stateLock = new Object();
    /**
     * Read and written only while stateLock is held. Once it is true, every later initConfig call
     * returns at once.
     */
    public boolean initialized = false;
    /**
     * The context is taken when the singleton is built, so NetworkInitializer.configSource must
     * already be set before the first getInstance call.
     */
    public final Context context = NetworkInitializer.configSource.getContext();

    /**
     * etag, summary and configId are written one at a time, without a lock, whenever a full or
     * successful incremental update is accepted. A no-change response updates configId alone.
     */
    public volatile String etag;
    public volatile String summary;
    public volatile String configId;

    /**
     * Set to empty after every applied update. buildReport writes it, together with
     * lastMd5Duration, only when it is non-empty.
     */
    public volatile String lastMd5;
    public final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Receives the configStr argument of the update methods. In initConfig that argument is the
     * stored config id. buildReport includes the value as "config" unless
     * disable_report_tnc_rule_id is set.
     */
    public volatile String configStr;
    /**
     * The current "data" object. Incremental updates need it to be non-null, otherwise they end
     * with INCR_UPDATE_EMPTY_LOCAL_CONFIG. Updates never edit it in place: they build a
     * replacement, as a parsed response or as a serialized copy, and then swap the reference.
     */
    public volatile JSONObject configData;

    /**
     * Starts with TncUpdateParams defaults. The last step of every applyConfig call replaces it
     * with a freshly built object.
     */
    public volatile TncUpdateParams updateParams = new TncUpdateParams();
    /**
     * Holds the one pending incremental-fallback fetch. Before a new one is submitted, the
     * previous task is cancelled through the network executor.
     */
    public volatile FetchTimeoutTask retryTask = null;

    public final AtomicBoolean requestPending = new AtomicBoolean(false);
    public final AtomicBoolean configApplied = new AtomicBoolean(false);
    public final AtomicBoolean updatePending = new AtomicBoolean(false);
    /**
     * In this class it is touched only by fetchConfig, which clears it whenever no retry task is
     * queued.
     */
    public final AtomicBoolean configWatching = new AtomicBoolean(false);
    /**
     * Shared between the update methods, which write outcomes, timings and incremental stats into
     * it, and buildReport, which reads them.
     */
    public final ProbeState probeState = new ProbeState();

    /**
     * applyConfig replaces this task only when it is already non-null, so applyConfig never
     * creates the first poll task.
     */
    public volatile NetworkDelayedTask pollTask;

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls lock-free, and the
     * check inside the lock stops two threads from each building an instance. The first
     * construction reads the context from NetworkInitializer.configSource during field
     * initialization.
     */
    public static TncConfigUpdater getInstance() {
        if (TncConfigUpdater.INSTANCE == null) {
            synchronized (TncConfigUpdater.class) {
                if (TncConfigUpdater.INSTANCE == null) {
                    TncConfigUpdater.INSTANCE = new TncConfigUpdater();
                }
            }
        }
        return TncConfigUpdater.INSTANCE;
    }

    /**
     * Runs once per instance under stateLock. Later calls return at once, even if nothing was
     * loaded the first time.
     */
    public final void initConfig() {
        // Holding the lock through the whole load means a second caller waits until the first
        // finishes, then sees initialized set and returns without loading again.
        synchronized (this.stateLock) {
            if (this.initialized) {
                return;
            }

            Context context = this.context;
            // A process that is not the main one reads its config through loadLocalConfig instead
            // of the shared preferences below.
            if (!ProcessUtils.isMainProcessByProcessFlag(context)) {
                loadLocalConfig();
            } else {
                // The preference file is opened in private mode. The update methods never write to
                // it directly; they hand storage to SaveConfigTask and SaveAbTestTask.
                SharedPreferences prefs = SafeSharedPreferences.getSharedPreferences(context, Context.MODE_PRIVATE, "ttnet_tnc_config");
                // The null default lets TextUtils.isEmpty treat a missing key and an empty stored
                // string the same way, so both fall through to the hard-coded default.
                String cachedConfig = prefs.getString("tnc_config_str", null);

                String etag = prefs.getString("ttnet_tnc_etag", null);
                String configId = prefs.getString("ttnet_tnc_config_id", null);
                String abTest = prefs.getString("ttnet_tnc_abtest", null);
                String summary = prefs.getString("ttnet_tnc_summary", null);

                // The cached string is only the data object. It is wrapped as {"data": <cached>,
                // "summary": "<quoted>"} so the full-update path can read it, and an absent
                // summary becomes "".
                if (!TextUtils.isEmpty(cachedConfig)) {
                    String normalizedSummary = TextUtils.isEmpty(summary) ? "" : summary;
                    // JSONObject.quote escapes the summary so that quotes or backslashes in it
                    // cannot break the JSON. The cached text goes in as it is, so it must already
                    // be a valid JSON object; if it is not, updateConfig catches the JSONException
                    // and returns false. For example, a cached {"a":1} with no summary becomes
                    // {"data": {"a":1}, "summary": ""}.
                    String wrapped = String.format("{\"data\": %s, \"summary\": %s}", cachedConfig, JSONObject.quote(normalizedSummary));
                    // Positionally, the stored config id fills updateConfig's configStr parameter
                    // and the abtest value fills configId. The control type "0" never selects the
                    // incremental path, which needs code 2.
                    updateConfig(wrapped, etag, configId, abTest, "", "0", false, CacheSource.TTCACHE);
                } else {
                    // The hard-coded default is used only when no cached config exists. It is not
                    // wrapped, so it must already contain a "data" object.
                    String defaultConfig = NetworkInitializer.configSource.getDefaultConfig();
                    if (!TextUtils.isEmpty(defaultConfig)) {
                        // shouldReport is false and the source is TTHardCode, so the default is
                        // applied but not reported or written back. An empty default leaves the
                        // updater with no config at all.
                        updateConfig(defaultConfig, etag, configId, abTest, "", "0", false, CacheSource.TTHardCode);
                    }
                }
            }

            // Set even when neither source produced a config, so initConfig does not try again.
            this.initialized = true;
        }
    }


    /**
     * Builds the diagnostic report in three sections: data, probe and request. A JSONException is
     * only printed, so the caller may get a partly filled report.
     */
    public final JSONObject buildReport() {
        // The top-level keys are data, probe and request. Each section is added only after it has
        // been filled, so when a JSONException occurs the report holds only the sections completed
        // before the failure.
        JSONObject report = new JSONObject();

        try {
            JSONObject data = new JSONObject();
            // Wall-clock milliseconds of the last update that reached the end of updateConfig. It
            // is zero until then, assuming the atomic starts at its default.
            data.put("update_time", this.probeState.updateTime.get());
            data.put("source", this.probeState.configSource.value);
            // Booleans are written as the integers 1 and 0 rather than as JSON booleans.
            data.put("cold_start", this.probeState.coldStart.get() ? 1 : 0);
            data.put("config_updated", this.probeState.configUpdated.get() ? 1 : 0);
            // The raw config string is included unless disable_report_tnc_rule_id is set.
            if (!this.updateParams.disableReportTncRuleId.get()) {
                if (!TextUtils.isEmpty(this.configStr)) {
                    data.put("config", this.configStr);
                }
            }
            data.put("local_probe_version", ProcessSwitch.getInstance(context).lastVersion);
            if (!TextUtils.isEmpty(this.summary)) {
                data.put("rules", this.summary);
            }
            report.put("data", data);

            JSONObject probe = new JSONObject();
            probe.put("version", this.probeState.version.get());
            probe.put("cmd", this.probeState.cmd.get());
            probe.put("send_time", this.probeState.probeSendTime.get());
            probe.put("get_time", this.probeState.probeGetTime.get());
            report.put("probe", probe);

            JSONObject request = new JSONObject();
            request.put("probe_version", this.probeState.probeVersion.get());
            request.put("source", this.probeState.probeSource.value);
            request.put("start_time", this.probeState.startTime.get());
            request.put("send_time", this.probeState.sendTime.get());
            request.put("aio_cres", this.probeState.aioCres.get());
            // The numeric code of the result state is reported, not its name.
            request.put("state", this.probeState.state.code);
            // update_type is reported only for the SUCCESS and DATA_FAILED states.
            if (this.probeState.state == ResultState.SUCCESS ||
                    this.probeState.state == ResultState.DATA_FAILED) {
                request.put("update_type", this.probeState.updateType.code);
            }
            if (!TextUtils.isEmpty(lastMd5)) {
                request.put("last_md5", lastMd5);
                request.put("last_md5_duration", this.probeState.lastMd5Duration.get());
            }

            JSONObject incr = new JSONObject();
            IncrStats stats = this.probeState.incrStats;
            // The status is always present, including INCR_UPDATE_NONE, so a reader can tell that
            // no incremental update ran.
            incr.put("status", stats.status.value);
            // With no incremental update there is only a status. Failure details are added only
            // for an incremental update that did not succeed.
            if (this.probeState.incrStats.status != IncrUpdateResult.INCR_UPDATE_NONE) {
                incr.put("version", "2.0");
                incr.put("src", stats.src.value);
                incr.put("update_time", stats.updateTime.get());
                incr.put("duration", stats.duration.get());
                incr.put("order_count", stats.orderCount.get());
                incr.put("add_dispatch_count", stats.addDispatchCount.get());
                incr.put("rm_dispatch_count", stats.rmDispatchCount.get());
                if (stats.status != IncrUpdateResult.INCR_UPDATE_SUCCESS) {
                    // failed_order is the raw JSON text of the order that failed, or of the
                    // non-object entry that stopped parsing. failed_logid is the logId that was
                    // passed to the failing update call.
                    incr.put("failed_order", stats.failedOrder);
                    incr.put("failed_logid", stats.failedLogid);
                }
            }
            request.put("incr_info", incr);
            report.put("request", request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return report;
    }

    /**
     * Pushes one parsed config into the networking components. A null config changes nothing.
     * Sections differ on a missing key: some reset to defaults or empty (stale DNS cache, socket
     * pool, throttle, QUIC hints and host params, customize rules), while others keep their
     * previous value (retry error list, retry delay and attempts, forbid lists).
     */
    public final void applyConfig(JSONObject configData, String rawConfig, CacheSource source) {
        // Returning early also skips the updateParams replacement and the parse task, so a null
        // config leaves every setting and task untouched.
        if (configData == null) {
            return;
        }

        // This component is told about the new config before any other.
        BoeUtils.onServerConfigChanged(configData);

        // The insecure-request sets are cleared and disabled before parsing, so a config without
        // this section leaves them empty and off.
        StringSetLoader.enabled = false;
        StringSetLoader.primarySet.clear();
        StringSetLoader.secondarySet.clear();
        JSONObject insecureControl = configData.optJSONObject("insecure_request_control");
        if (insecureControl != null) {
            // Any positive value turns the switch on. A value of 0, or a missing key, leaves it
            // off after the reset above.
            StringSetLoader.enabled = insecureControl.optInt("disable_share_insecure_cookie", 0) > 0;
            StringSetLoader.addAllNonEmpty(insecureControl.optJSONArray("secret_cookie_list"), 
                                      StringSetLoader.primarySet);
            StringSetLoader.addAllNonEmpty(insecureControl.optJSONArray("secret_header_list"), 
                                      StringSetLoader.secondarySet);
        }

        
        ServerConfigHolder configHolder = ServerConfigHolder.getInstance();
        // A new LogConfig is built on every call, so its lists hold only what this config
        // provides. The holder is pointed at it only after all of its fields are filled.
        LogConfig logConfig = new LogConfig();
        QuicNetworkConfig.parseStringList(configData, "log_header_rm_list", logConfig.headerRemoveList);
        QuicNetworkConfig.parseBoolFlag(configData, "opaque_data_enabled", logConfig.opaqueDataEnabled);
        JSONObject mssdkConfig = configData.optJSONObject("mssdk_config");
        if (mssdkConfig != null) {
            QuicNetworkConfig.parseStringList(mssdkConfig, "skip_wildchar_hosts", logConfig.skipWildcharHosts);
            QuicNetworkConfig.parseStringList(mssdkConfig, "skip_paths", logConfig.skipPaths);
        }
        QuicNetworkConfig.parseStringList(configData, "skip_cookie_paths_v1", logConfig.skipCookiePaths);
        QuicNetworkConfig.parseStringList(configData, "skip_cookie_wildchar_hosts_v1", logConfig.skipCookieWildcharHosts);
        configHolder.logConfig = logConfig;
        QuicNetworkConfig.parseBoolFlag(configData, "enable_record_okio", TaskExecutor.timingEnabled);
        // MAX_VALUE marks an absent key. Only values in -20 to 19 are applied, and anything else
        // keeps the previous setting.
        int okdnsIoPriority = configData.optInt("okdns_io_priority", Integer.MAX_VALUE);
        if (okdnsIoPriority >= -20 && okdnsIoPriority <= 19) {
            // For example, -5 is applied, while 20 or a missing key leaves the earlier value in
            // place.
            TaskExecutor.ioPoolSize.set(okdnsIoPriority);
        }
        JSONObject executeTp = configData.optJSONObject("okdns_execute_tp");
        if (executeTp != null) {
            // Unlike LogConfig, this executor config is a shared object that is updated in place
            // field by field.
            HttpDnsExecutorConfig executorConfig = TaskExecutor.config;
            QuicNetworkConfig.parseBoolFlag(executeTp, "enable_normal", executorConfig.enabled);
            QuicNetworkConfig.parseIntOptional(executeTp, "core_size", executorConfig.corePoolSize, false);
            QuicNetworkConfig.parseIntOptional(executeTp, "max_size", executorConfig.maxPoolSize, false);
            QuicNetworkConfig.parseIntOptional(executeTp, "q_size", executorConfig.queueSize, false);
            QuicNetworkConfig.parseIntOptional(executeTp, "keep_alive_time", executorConfig.keepAliveSeconds, false);
            int priority = executeTp.optInt("priority", Integer.MAX_VALUE);
            if (priority >= -20 && priority <= 19) {
                executorConfig.ioThreads.set(priority);
            }
        }

        HttpDnsManager dnsManager = HttpDnsManager.getInstance();
        // Before the DNS manager is initialized, the config is stored for it rather than applied.
        if (!dnsManager.initialized.get()) {
            dnsManager.pendingConfig = configData;
        } else {
            dnsManager.config.applyConfig(configData);
        }

        QuicNetworkConfig manager = QuicNetworkConfig.getInstance();

        JSONObject h2Config = configData.optJSONObject("ttnet_h2_config");
        if (h2Config != null) {
            // The -1 default stands for a missing key, and 0 is also ignored. In either case the
            // previous timeout stays.
            int pingInterval = h2Config.optInt("ping_keepalive_interval", -1);
            if (pingInterval > 0) {
                // The config gives seconds and the setting holds milliseconds, so 30 becomes
                // 30000.
                manager.settings.timeoutMs.set(pingInterval * 1000);
            }
            
            QuicNetworkConfig.parseStringList(h2Config, "ping_keepalive_hosts", manager.settings.allowHosts);
            QuicNetworkConfig.parseStringList(h2Config, "reuse_session_request_wildchar_hosts", manager.settings.denyHosts);
            QuicNetworkConfig.parseIntOptional(h2Config, "ses_recv_init_win", manager.settings.counter, false);
            
            JSONObject ratios = h2Config.optJSONObject("ses_to_str_recv_win_ratio");
            // The ratio map is rebuilt whenever the h2 section exists. Only non-empty keys with a
            // positive ratio are kept.
            manager.settings.hostCounts.clear();
            if (ratios != null) {
                Iterator<String> keys = ratios.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!TextUtils.isEmpty(key)) {
                        int ratio = ratios.optInt(key, -1);
                        if (ratio > 0) {
                            manager.settings.hostCounts.put(key, ratio);
                        }
                    }
                }
            }
        }

        JSONObject socketConfig = configData.optJSONObject("ttnet_socket_config");
        if (socketConfig != null) {
            // optInt without a default returns 0 for a missing key. When this section is present,
            // a missing flag therefore turns the setting off. Only a negative value leaves it
            // unchanged.
            int enableQuickTest = socketConfig.optInt("enable_quick_test_when_socket_timeout_set");
            if (enableQuickTest >= 0) {
                manager.enabled.set(enableQuickTest > 0);
            }
            
            int reconnectTimeout = socketConfig.optInt("reconnect_timeout", -1);
            if (reconnectTimeout > 0) {
                // Only positive values are applied. A value of 0, or a missing key, keeps the
                // previous reconnect timeout and request count.
                manager.defaultWindow.set(reconnectTimeout);
            }
            
            int requestCount = socketConfig.optInt("triplicate_ip_numbers_less_than", -1);
            if (requestCount > 0) {
                manager.requestCount.set(requestCount);
            }
        }

        int force_httpdns = configData.optInt("ttnet_request_retry_force_httpdns_v2", -1);
        // Only exactly 1 enables this. When it is off, both lists are emptied. When it is on but
        // an array is absent, that list keeps its previous contents.
        manager.running.set(force_httpdns == 1);
        if (!manager.running.get()) {
            manager.blockedHosts.clear();
            manager.blockedPorts.clear();
        } else {
            // When the flag is on, a present array replaces the list even if it is empty, because
            // the temporary list is simply empty then. The retry error list below does the
            // opposite and keeps its old contents when no valid code is found.
            JSONArray errorArray = configData.optJSONArray("ttnet_retry_force_httpdns_error_list");
            ArrayList tempErrorList = new ArrayList();
            if (errorArray != null) {
                for (int i = 0; i < errorArray.length(); i++) {
                    // Non-numeric entries become 0 here, unlike the retry list below, which drops
                    // them.
                    tempErrorList.add(Integer.valueOf(errorArray.optInt(i)));
                }
                manager.blockedPorts.clear();
                manager.blockedPorts.addAll(tempErrorList);
            }
            
            // Entries that are empty strings are skipped. As with the error list, a present array
            // always replaces the list held in blockedHosts.
            JSONArray whiteArray = configData.optJSONArray("ttnet_retry_force_httpdns_white_list");
            ArrayList tempWhiteList = new ArrayList();
            if (whiteArray != null) {
                for (int i = 0; i < whiteArray.length(); i++) {
                    String host = whiteArray.optString(i);
                    if (!TextUtils.isEmpty(host)) {
                        tempWhiteList.add(host);
                    }
                }
                manager.blockedHosts.clear();
                manager.blockedHosts.addAll(tempWhiteList);
            }
        }
        
        JSONArray retryArray = configData.optJSONArray("ttnet_request_retry_error_list");
        if (retryArray != null) {
            ArrayList tempRetryList = new ArrayList();
            for (int i = 0; i < retryArray.length(); i++) {
                // Integer.MAX_VALUE marks an entry that optInt cannot read as a number, so such
                // entries are dropped. An array such as [-1, 7] keeps both codes.
                int errorCode = retryArray.optInt(i, Integer.MAX_VALUE);
                if (errorCode != Integer.MAX_VALUE) {
                    tempRetryList.add(Integer.valueOf(errorCode));
                }
            }
            // An empty array, or one with no valid integers, keeps the previous retry codes.
            if (!tempRetryList.isEmpty()) {
                manager.handshakeConfig.statusCodes.clear();
                manager.handshakeConfig.statusCodes.addAll(tempRetryList);
            }
        }
        
        // Only positive values are applied. Otherwise the previous delay in pendingCount and the
        // previous attempt count in failCount stay.
        int retryDelay = configData.optInt("ttnet_request_retry_delay_interval_ms", -1);
        if (retryDelay > 0) {
            manager.handshakeConfig.pendingCount.set(retryDelay);
        }

        int maxRetryAttempts = configData.optInt("ttnet_request_retry_max_attempts", -1);
        if (maxRetryAttempts > 0) {
            manager.handshakeConfig.failCount.set(maxRetryAttempts);
        }
        
        // optString returns "" for a missing key, so a missing key and an empty value both keep
        // the current list.
        String denyHosts = configData.optString("request_retry_forbide_host_list");
        if (!TextUtils.isEmpty(denyHosts)) {
            manager.handshakeConfig.urls.clear();
            // The list is split on commas with no trimming, so "a, b" stores " b" with its leading
            // space. A non-empty value replaces the previous list.
            manager.handshakeConfig.urls.addAll(Arrays.asList(denyHosts.split(",")));
        }
        
        String denyPaths = configData.optString("request_retry_forbide_path_list");
        if (!TextUtils.isEmpty(denyPaths)) {
            manager.handshakeConfig.keys.clear();
            manager.handshakeConfig.keys.addAll(Arrays.asList(denyPaths.split(",")));
        }
        
        JSONArray customRetryArray = configData.optJSONArray("ttnet_request_retry_customize_list");
        // Each rule maps its wildchar_hosts to events, its errors to eventIds, delay_ms to count
        // and attempts to bytes. For example,
        // {"wildchar_hosts":["*.a.com"],"errors":[-1],"delay_ms":100,"attempts":2} is kept, while
        // the same rule with "attempts":0 is dropped.
        ArrayList<Batch> tempCustomRules = new ArrayList();
        if (customRetryArray != null) {
            for (int i = 0; i < customRetryArray.length(); i++) {
                JSONObject ruleObj = customRetryArray.optJSONObject(i);
                if (ruleObj != null) {
                    JSONArray hostArray = ruleObj.optJSONArray("wildchar_hosts");
                    if (hostArray != null) {
                        Batch batchConfig = new Batch();
                        for (int j = 0; j < hostArray.length(); j++) {
                            String hostPattern = hostArray.optString(j);
                            if (!TextUtils.isEmpty(hostPattern)) {
                                batchConfig.events.add(hostPattern);
                            }
                        }
                        JSONArray errorArray = ruleObj.optJSONArray("errors");
                        if (errorArray != null) {
                            for (int j = 0; j < errorArray.length(); j++) {
                                int errorCode = errorArray.optInt(j, Integer.MAX_VALUE);
                                if (errorCode != Integer.MAX_VALUE) {
                                    batchConfig.eventIds.add(Integer.valueOf(errorCode));
                                }
                            }
                            batchConfig.count = ruleObj.optInt("delay_ms", -1);
                            batchConfig.bytes = ruleObj.optInt("attempts", -1);
                            // A rule is kept only with at least one host, at least one error code,
                            // delay_ms > 0 and attempts > 0. Rules without an "errors" array are
                            // dropped.
                            if (!batchConfig.events.isEmpty() && !batchConfig.eventIds.isEmpty() &&
                                    batchConfig.count > 0 && batchConfig.bytes > 0) {
                                tempCustomRules.add(batchConfig);
                            }
                        }
                    }
                }
            }
        }
        
        // The rule list is replaced every time, so a config without customize rules clears it.
        manager.handshakeConfig.batches.clear();
        manager.handshakeConfig.batches.addAll(tempCustomRules);
        
        int reportResetError = configData.optInt("report_reset_error_list", -1);
        // These flags are true only for exactly 1. A missing key or any other value sets them
        // false.
        manager.started.set(reportResetError == 1);
        int requestDelay = configData.optInt("request_delay_with_await", -1);
        manager.handshakeConfig.flushing.set(requestDelay == 1);
        int requestRetry = configData.optInt("request_retry_v2", -1);
        manager.handshakeConfig.closed.set(requestRetry == 1);
        int quicEnabled = configData.optInt("ttnet_quic_enabled", -1);
        manager.serverFlags.enabled.set(quicEnabled == 1);
        
        // Each key names a host, or a URL with a scheme, and each value is a port string such as
        // "443".
        JSONObject quicHints = configData.optJSONObject("ttnet_quic_hint");
        ArrayList<QuicHint> tempQuicHints = new ArrayList();
        if (quicHints != null) {
            Iterator<String> hintKeys = quicHints.keys();
            while (hintKeys.hasNext()) {
                String key = hintKeys.next();
                String portStr = quicHints.optString(key);

                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(portStr)) {
                    int port;
                    try {
                        port = Integer.parseInt(portStr);
                        // Only ports 1 to 65535 are accepted. Non-numeric values are skipped.
                        if (port <= 0 || port > 65535) {
                            continue;
                        }
                    } catch (Throwable ignored) {
                        continue;
                    }

                    String protocol = "https";
                    String host = key;
                    Uri uri = Uri.parse(key);
                    if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost())) {
                        protocol = uri.getScheme();
                        host = uri.getHost();
                    }
                    tempQuicHints.add(new QuicHint(protocol, host, port));
                }
            }
        }
        // The hint list is replaced every time, so an absent section clears it.
        manager.serverFlags.listeners.clear();
        manager.serverFlags.listeners.addAll(tempQuicHints);

        // When this section is missing, every field below keeps its previous value, including the
        // defaults in qualityConfig.
        JSONObject quicParams = configData.optJSONObject("ttnet_quic_internal_param");
        if (quicParams != null) {
            QuicNetworkConfig.parseBoolFlag(quicParams, "disable_report_broken", manager.serverFlags.reportEnabled);
            QuicNetworkConfig.parseIntOptional(quicParams, "broken_delay", manager.serverFlags.intervalSec, false);
            QuicNetworkConfig.parseIntOptional(quicParams, "broken_delay_max_shift", manager.serverFlags.maxEvents, false);
            QuicNetworkConfig.parseIntOptional(quicParams, "max_broken_times", manager.serverFlags.retryCount, false);
            QuicNetworkConfig.parseBoolFlag(quicParams, "enable_save_broken", manager.serverFlags.wifiOnly);
            QuicNetworkConfig.parseBoolFlag(quicParams, "enable_broken_detect", manager.serverFlags.started);
            QuicNetworkConfig.parseBoolFlag(quicParams, "enable_broken_backoff", manager.serverFlags.uploading);
            QuicNetworkConfig.parseIntOptional(quicParams, "broken_detect_delay", manager.serverFlags.flushSec, false);
            QuicNetworkConfig.parseBoolFlag(quicParams, "enable_auto_mode", manager.serverFlags.verbose);
            QuicNetworkConfig.parseIntOptional(quicParams, "repeat_save_interval", manager.serverFlags.windowSec, false);
            QuicNetworkConfig.parseList(quicParams, "ping_keepalive_hosts", manager.serverFlags.allowedHosts, String.class);
            QuicNetworkConfig.parseBoolFlag(quicParams, "disable_fallback", manager.serverFlags.sampling);
            QuicNetworkConfig.parseList(quicParams, "forbidden_fallback_errors", manager.serverFlags.allowedCodes, Integer.class);
            QuicNetworkConfig.parseList(quicParams, "race_fallback_errors", manager.serverFlags.blockedCodes, Integer.class);
            QuicNetworkConfig.parseBoolFlag(quicParams, "clear_rfe_session", manager.serverFlags.ready);
            QuicNetworkConfig.parseBoolFlag(quicParams, "disable_metrics_report", manager.serverFlags.crashEnabled);
            QuicNetworkConfig.parseIntOptional(quicParams, "metrics_limit", manager.serverFlags.eventCount, false);
            // Defaults are parsed before the per-host parameters below, which receive them as
            // their second argument.
            NetworkPolicy defaultConfig = manager.qualityConfig.defaultConfig;
            QuicNetworkConfig.parseConfig(quicParams, defaultConfig, new NetworkPolicy());
        }
        
        JSONObject quicHostParams = configData.optJSONObject("ttnet_quic_host_params");
        HashMap<String, NetworkPolicy> hostParamsMap = new HashMap();
        // Per-host parameters are read only when "ttnet_quic_hint" is also present. Otherwise the
        // per-host map is emptied.
        if (quicHostParams != null && quicHints != null) {
            Iterator<String> paramKeys = quicHostParams.keys();
            while (paramKeys.hasNext()) {
                String hostKey = paramKeys.next();
                if (!TextUtils.isEmpty(hostKey)) {
                    JSONObject paramObj = quicHostParams.optJSONObject(hostKey);
                    if (paramObj != null) {
                        // Each host gets its own NetworkPolicy, filled from that host's object
                        // with the current defaults passed along. The defaults were updated just
                        // above when "ttnet_quic_internal_param" was present.
                        NetworkPolicy values = new NetworkPolicy();
                        NetworkPolicy defaultConfig = manager.qualityConfig.defaultConfig;
                        QuicNetworkConfig.parseConfig(paramObj, values, defaultConfig);
                        hostParamsMap.put(hostKey, values);
                    }
                }
            }
        }
        // The per-host map is replaced on every call, even when the new map is empty.
        manager.qualityConfig.configsByKey.clear();
        manager.qualityConfig.configsByKey.putAll(hostParamsMap);
        
        JSONObject rules = configData.optJSONObject("race_dns_stale_cache_config");
        // Without this section the stale-cache rules reset to empty lists, an interval of 600 and
        // zero counts.
        if (rules == null) {
            manager.hostRules.allowList.clear();
            manager.hostRules.denyList.clear();
            manager.hostRules.intervalSeconds = 600;
            manager.hostRules.count = 0;
            manager.hostRules.maxCount = 0;
        } else {
            QuicNetworkConfig.parseStringList(rules, "wildchar_hosts", manager.hostRules.allowList);
            QuicNetworkConfig.parseStringList(rules, "forbid_wildchar_hosts", manager.hostRules.denyList);

            int staleInterval = rules.optInt("stale_interval", -1);
            if (staleInterval > 0) {
                manager.hostRules.intervalSeconds = staleInterval;
            }
            int backupDelay = rules.optInt("backup_delay_ms", -1);
            if (backupDelay > 0) {
                manager.hostRules.count = backupDelay;
            }
            int netTypes = rules.optInt("net_types", -1);
            // Unlike the other fields here, net_types accepts 0.
            if (netTypes >= 0) {
                manager.hostRules.maxCount = netTypes;
            }

            int wifiTagEnabled = rules.optInt("wifi_tag_enabled", -1);
            // Only exactly 1 enables this. Any other value, or a missing key, disables it whenever
            // the section is present.
            manager.hostRules.enabled = (wifiTagEnabled == 1);
            rules.optInt("wifi_backup_enabled", -1);
        }
        
        JSONObject scyControl = configData.optJSONObject("rect_request_control");
        if (scyControl != null) {
            QuicNetworkConfig.parseStringList(scyControl, "scy_headers", manager.fallbackConfig.includeUrls);
            QuicNetworkConfig.parseStringList(scyControl, "scy_rect_wl", manager.fallbackConfig.excludeUrls);

            int rmInscyOutWl = scyControl.optInt("rm_inscy_out_wl", -1);
            // A missing key or a negative value keeps the current setting. 1 turns it on, while 0
            // or any value of 2 or more turns it off. The two flags below follow the same rule.
            if (rmInscyOutWl >= 0) {
                manager.fallbackConfig.httpEnabled.set(rmInscyOutWl == 1);
            }
            QuicNetworkConfig.parseStringList(scyControl, "scy_rect_bl", manager.fallbackConfig.hostList);

            int disableReportInscy = scyControl.optInt("disable_report_inscy_rect", -1);
            if (disableReportInscy >= 0) {
                manager.fallbackConfig.tracing.set(disableReportInscy == 1);
            }
            int onlyControlWebview = scyControl.optInt("only_control_webview", -1);
            if (onlyControlWebview >= 0) {
                manager.fallbackConfig.paused.set(onlyControlWebview == 1);
            }
            
            // This list is read from the top level of the config, but only when
            // "rect_request_control" exists. Entries are appended and never cleared here, so hosts
            // from earlier configs remain. The match check uses the untrimmed host, and the
            // trimmed host is what gets added.
            String shareCookieList = configData.optString("share_cookie_host_list");
            // Nothing is added when ignoreHosts is null or the top-level list is empty.
            List<String> shareCookieHosts = manager.ignoreHosts;
            if (!TextUtils.isEmpty(shareCookieList) && shareCookieHosts != null) {
                String[] hostArray = shareCookieList.split(",");
                for (String host : hostArray) {
                    if (!TextUtils.isEmpty(host) && !QuicNetworkConfig.endsWithAny(host, shareCookieHosts)) {
                        shareCookieHosts.add(host.trim());
                    }
                }
            }
        }
            
        // These three lists come from the top level of the config.
        QuicNetworkConfig.parseStringList(configData, "ip_pooling_reused_forbid_wildchar_hosts", manager.settings.hosts);
        QuicNetworkConfig.parseStringList(configData, "skip_http_cache_paths", manager.raceHosts);
        QuicNetworkConfig.parseStringList(configData, "skip_http_cache_wildchar_hosts", manager.allowedHosts);
        
        // Throttle settings reset to defaults first (off, 20000, no entries, 0), so keys missing
        // below fall back to these values rather than keeping old ones.
        UploadConfig throttleConfig = manager.retryPolicy;
        throttleConfig.enabled.set(false);
        throttleConfig.maxBytes.set(20000);
        throttleConfig.endpoints.clear();
        throttleConfig.retries.set(0);
        
        JSONObject throttleObj = configData.optJSONObject("tt_throttle_config");
        if (throttleObj != null) {
            QuicNetworkConfig.parseBoolFlag(throttleObj, "enable", manager.retryPolicy.enabled);
            QuicNetworkConfig.parseIntOptional(throttleObj, "minimum_throttle_speed", manager.retryPolicy.maxBytes, false);
            QuicNetworkConfig.parseStringList(throttleObj, "throttle_deny_list", manager.retryPolicy.endpoints);
            QuicNetworkConfig.parseIntOptional(throttleObj, "throttle_window_ms", manager.retryPolicy.retries, false);
        }

        try {
            // A new rule snapshot replaces the old one under the write lock. It is disabled when
            // loading fails or yields no rules, and the lock is released on both the normal and
            // exception paths.
            UrlRewriter.lock.writeLock().lock();
            // A new store is built instead of clearing the old one, so code that takes the read
            // lock sees either the old rules or the complete new snapshot.
            UrlRewriter.ruleStore = new UrlRewriteRuleStore();
            if (!UrlRewriter.ruleStore.load(configData)) {
                UrlRewriter.ruleStore.enabled.set(false);
            }
            List<?> ruleList = UrlRewriter.ruleStore.rules;
            if (ruleList == null || ruleList.isEmpty()) {
                UrlRewriter.ruleStore.enabled.set(false);
            }
        } catch (Throwable t) {
            UrlRewriter.lock.writeLock().unlock();
            throw t;
        }
        UrlRewriter.lock.writeLock().unlock();
        try {
            // The same replace-and-disable rule applies to the secondary snapshot.
            SecondaryConfigHolder.lock.writeLock().lock();
            SecondaryConfigHolder.instance = new SecondaryConfigSnapshot();
            if (!SecondaryConfigHolder.instance.load(configData)) {
                SecondaryConfigHolder.instance.enabled.set(false);
            }
            List<?> ruleList = SecondaryConfigHolder.instance.rules;
            if (ruleList == null || ruleList.isEmpty()) {
                SecondaryConfigHolder.instance.enabled.set(false);
            }
        } catch (Throwable t) {
            SecondaryConfigHolder.lock.writeLock().unlock();
            throw t;
        }
        SecondaryConfigHolder.lock.writeLock().unlock();
        // The dispatcher is notified only after both rule snapshots have been replaced. It
        // receives the source's value and true.
        URLDispatcher.inst().onServerConfigChanged(configData, source.value, true);

        PreConnectManager connectManager = PreConnectManager.getInstance();

        // This reads the same "ttnet_h2_config" section that was read earlier, this time for the
        // pre-connect manager.
        JSONObject preConnectH2 = configData.optJSONObject("ttnet_h2_config");
        if (preConnectH2 != null) {
            int checkInterval = preConnectH2.optInt("h2_session_check_interval", -1);
            // Intervals under 30 are ignored.
            if (checkInterval >= 30) {
                connectManager.timeoutSeconds.set(checkInterval);
            }

            int checkEnabled = preConnectH2.optInt("h2_session_check_enabled", -1);
            if (checkEnabled >= 0) {
                // A positive value turns session checking on, 0 turns it off, and a missing key
                // keeps the current state.
                connectManager.started.set(checkEnabled > 0);
            }

            JSONArray sessionHosts = preConnectH2.optJSONArray("session_check_hosts");
            ArrayList<String> tempUrls = new ArrayList<>();
            if (sessionHosts != null) {
                for (int i = 0; i < sessionHosts.length(); i++) {
                    String host = sessionHosts.optString(i);
                    if (!TextUtils.isEmpty(host)) {
                        tempUrls.add("https://" + host);
                    }
                }

                // The URL list is replaced only when the array is present. With no
                // "session_check_hosts" the earlier URLs stay, and they can still trigger the
                // refresh below.
                connectManager.pendingUrls.clear();
                connectManager.pendingUrls.addAll(tempUrls);
            }

            // A refresh is scheduled only when checking is on and there is at least one host.
            if (connectManager.started.get() && !connectManager.pendingUrls.isEmpty()) {
                connectManager.scheduleRefresh();
            }

            JSONObject threadPool = preConnectH2.optJSONObject("okhttp_preconn_thread_pool");
            if (threadPool != null) {
                int coreSize = threadPool.optInt("pool_size", -1);
                // Only positive values are applied, so 0 or a missing key keeps the earlier pool
                // size and keep-alive.
                if (coreSize > 0) {
                    connectManager.maxThreads.set(coreSize);
                }

                int keepAlive = threadPool.optInt("keep_alive_time", -1);
                if (keepAlive > 0) {
                    connectManager.refreshSeconds.set(keepAlive);
                }
            }
        }
        
        JSONObject preconnectUrls = configData.optJSONObject("ttnet_preconnect_urls");
        if (preconnectUrls != null) {
            // The host list is cleared only when this section exists. Without the section, the
            // previous hosts stay.
            connectManager.hostList.clear();
            Iterator<String> keys = preconnectUrls.keys();
            while (keys.hasNext()) {
                String hostKey = keys.next();
                String priority = preconnectUrls.optString(hostKey);

                // Only the key is kept. The value matters only in that it must be non-empty.
                if (!TextUtils.isEmpty(hostKey) && !TextUtils.isEmpty(priority)) {
                    connectManager.hostList.add(hostKey);
                }
            }
        }

        JSONObject delayPreconnectUrls = configData.optJSONObject("delay_preconnect_urls");
        if (delayPreconnectUrls != null) {
            // The same rule applies here: the list is cleared only when the section is present,
            // and only keys with a non-empty value are added.
            connectManager.blockList.clear();
            Iterator<String> keys = delayPreconnectUrls.keys();
            while (keys.hasNext()) {
                String hostKey = keys.next();
                String priority = delayPreconnectUrls.optString(hostKey);
                if (!TextUtils.isEmpty(hostKey) && !TextUtils.isEmpty(priority)) {
                    connectManager.blockList.add(hostKey);
                }
            }
        }

        int delayPreconnectTime = configData.optInt("delay_preconnect_time_ms", -1);
        if (delayPreconnectTime > 0) {
            // Only positive values are applied, so 0 or a missing key keeps the previous delay.
            connectManager.intervalMillis.set(delayPreconnectTime);
        }

        JSONArray wildcardHosts = configData.optJSONArray("force_http11_wildchar_hosts");
        if (wildcardHosts != null) {
            // A present array replaces the list, and empty host strings are left out.
            connectManager.whiteList.clear();
            for (int i = 0; i < wildcardHosts.length(); i++) {
                String host = wildcardHosts.optString(i);
                if (!TextUtils.isEmpty(host)) {
                    connectManager.whiteList.add(host);
                }
            }
        }
        
        ConnectionPoolManager poolManager = ConnectionPoolManager.getInstance();
        JSONObject connectionPoolParams = configData.optJSONObject("ttnet_socket_pool_param");
        // Without this section the pool resets to 15 idle connections, a keep-alive of 180 and no
        // isolated hosts.
        if (connectionPoolParams == null) {
            poolManager.maxIdle.set(15);
            poolManager.keepAliveSeconds.set(180);
            poolManager.hostPatterns.clear();
        } else {
            QuicNetworkConfig.parseIntOptional(connectionPoolParams, "max_idle_connections", poolManager.maxIdle, false);
            QuicNetworkConfig.parseIntOptional(connectionPoolParams, "keep_alive_duration", poolManager.keepAliveSeconds, false);
            QuicNetworkConfig.parseStringList(connectionPoolParams, "iso_wildchar_hosts", poolManager.hostPatterns);
        }

        QuicNetworkConfig.parseBoolFlag(configData, "request_tag_enabled", OkHttp3RequestTagManager.enabled);
        // The context is fetched from NetworkInitializer.configSource again here rather than taken
        // from this.context.
        ZstdDictManager.getInstance().applyConfig(NetworkInitializer.configSource.getContext(), configData);
        
        // A fresh params object is built, so keys missing from this config take TncUpdateParams
        // defaults rather than earlier values.
        TncUpdateParams updateParams = new TncUpdateParams();
        // Because every value below is parsed into the new object, a missing key leaves the
        // TncUpdateParams default in place, not the earlier config's value.
        QuicNetworkConfig.parseIntOptional(configData, "tnc_update_interval", updateParams.updateInterval, false);
        QuicNetworkConfig.parseStringList(configData, "send_tnc_host_arrays", updateParams.sendTncHostArrays);
        QuicNetworkConfig.parseIntOptional(configData, "wait_cookie_timeout_mills", updateParams.waitCookieTimeoutMills, false);
        QuicNetworkConfig.parseBoolFlag(configData, "enable_tnc_async_io", updateParams.enableTncAsyncIo);
        QuicNetworkConfig.parseIntOptional(configData, "wait_quic_init_mills", updateParams.waitQuicInitMills, false);
        QuicNetworkConfig.parseBoolFlag(configData, "disable_tnc_aio_fallback", updateParams.disableTncAioFallback);
        QuicNetworkConfig.parseBoolFlag(configData, "disable_report_tnc_rule_id", updateParams.disableReportTncRuleId);
        
        JSONObject incrParams = configData.optJSONObject("tnc_incr_update");
        if (incrParams != null) {
            QuicNetworkConfig.parseIntOptional(incrParams, "mode", updateParams.incrUpdate.mode, false);
            QuicNetworkConfig.parseIntOptional(incrParams, "enable_src_mask", updateParams.incrUpdate.enableSrcMask, true);
            QuicNetworkConfig.parseBoolFlag(incrParams, "enable_fallback", updateParams.incrUpdate.enableFallback);
            QuicNetworkConfig.parseIntOptional(incrParams, "fallback_delay", updateParams.incrUpdate.fallbackDelay, false);
            QuicNetworkConfig.parseBoolFlag(incrParams, "enable_check_md5", updateParams.incrUpdate.enableCheckMd5);
        }

        // This compares against the current params before they are replaced. The poll task is
        // rescheduled only when the interval changed and a poll task already exists. Seconds
        // become ms, so 600 becomes 600000.
        if (updateParams.updateInterval.get() != this.updateParams.updateInterval.get()) {
            int intervalSeconds = updateParams.updateInterval.get();
            if (this.pollTask != null) {
                TaskExecutor.getExecutor(TaskType.NETWORK).cancel(this.pollTask);
                long intervalMillis = intervalSeconds * 1000L;
                // The new task uses the new interval as both its initial delay and its period. For
                // example, a change to 300 gives 300000 ms for both.
                this.pollTask = new PeriodicPollTask(this, intervalMillis, intervalMillis);
                TaskExecutor.getExecutor(TaskType.NETWORK).submit(this.pollTask);
            }
        }

        // From here on, incremental fallback and buildReport read the new params.
        this.updateParams = updateParams;

        // The parse task receives the wrapped config text, so on an incremental update it gets the
        // rebuilt {"data":...} text rather than the order list.
        ParseTncConfigTask parseTask = new ParseTncConfigTask(this, configData, rawConfig);
        // The parse task runs on the calling thread, not on an executor.
        parseTask.run();
    }

    /**
     * A retry task is queued only when retries are allowed, the source is not PORTRETRY and a
     * callback exists. Otherwise config watching is switched off.
     */
    public final void fetchConfig(ConfigCallback callback, CacheSource source, List<String> hosts, boolean skipRetry) {
        if (!skipRetry && source != CacheSource.PORTRETRY && callback != null) {
            // The hosts list is passed unchanged to the retry task. For example, a null callback,
            // skipRetry set to true or a PORTRETRY source each clears configWatching instead of
            // queuing a task.
            TaskExecutor.getExecutor(TaskType.NETWORK).submit(new RetryRequestTask(this, callback, hosts));
        } else {
            this.configWatching.set(false);
        }
    }

    /**
     * Accepts one response and returns true when a config was applied or a no-change response was
     * recorded. It returns false for an empty config, a full response without "data", a failed
     * incremental update or a JSON parse error. The parameter named configStr goes to
     * this.configStr, and the one named configId goes to this.configId.
     */
    public final boolean updateConfig(String config, String etag, String configStr, String configId, 
                                String logId, String controlType, boolean shouldReport, CacheSource source) {
        try {
            // Updates that come from local cache or the hard-coded default skip this call. Every
            // other source makes it.
            if (source != CacheSource.TTCACHE && source != CacheSource.TTHardCode) {
                ThreadFlag.readFlag();
            }

            // An empty or null control type means a full update. A non-numeric value, a value
            // outside 0 to 2, or a code with no matching type stays unsupported.
            ControlType updateType = ControlType.TNC_CONTROL_UNSUPPORTED;
            if (controlType == null || controlType.isEmpty()) {
                updateType = ControlType.TNC_CONTROL_FULL_UPDATE;
            } else {
                try {
                    // The loop keeps the first ControlType whose code equals the parsed number.
                    // For example, "0" and "1" resolve this way, while "3" or "abc" stay
                    // unsupported.
                    int typeCode = Integer.parseInt(controlType);
                    if (typeCode >= 0 && typeCode <= 2) {
                        for (ControlType type : ControlType.values()) {
                            if (type.code == typeCode) {
                                updateType = type;
                                break;
                            }
                        }
                    }
                } catch (NumberFormatException e) {
                    updateType = ControlType.TNC_CONTROL_UNSUPPORTED;
                }
            }

            this.probeState.updateType = updateType;
            // A no-change response never touches the config data. It only adopts a new non-empty
            // config id, which is persisted unless it came from local cache or the hard-coded
            // default. It then falls through to the probe-state update below and returns true.
            if (this.probeState.updateType == ControlType.TNC_CONTROL_NO_CHANGE) {
                if (!TextUtils.isEmpty(configId) && !configId.equals(this.configId)) {
                    this.configId = configId;
                    if (source != CacheSource.TTHardCode && source != CacheSource.TTCACHE) {
                        // The new id is saved on the file executor, so this call does not wait for
                        // the write.
                        TaskExecutor.getExecutor(TaskType.FILE).submit(new SaveAbTestTask(this, this.configId));
                    }
                }
            } else {
                // Returning here skips every probe-state update, so the no-change bookkeeping at
                // the end does not run.
                if (TextUtils.isEmpty(config)) {
                    return false;
                }

                // A malformed response makes this constructor throw JSONException, which is caught
                // at the end of the method and returns false.
                JSONObject configJson = new JSONObject(config);
                JSONObject fullConfigData;
                String fullConfig;

                // Only the control type whose code is exactly 2 takes the incremental path. Every
                // other type except no-change, including unsupported, is read as a full config
                // that must carry a "data" object.
                if (this.probeState.updateType.code >= 2 && this.probeState.updateType.code <= 2) {
                    // Incremental update: the order list is applied to a copy of the current config
                    IncrUpdateResult updateResult = null;
                    // Fresh stats are created for each incremental attempt. They replace
                    // probeState.incrStats further down whether the attempt succeeded or not.
                    IncrStats stats = new IncrStats();
                    // elapsedRealtime is monotonic, so the measured duration does not jump when
                    // the wall clock changes. The wall-clock time is recorded separately as
                    // updateTime.
                    long startTime = SystemClock.elapsedRealtime();

                    if (this.configData == null) {
                        updateResult = IncrUpdateResult.INCR_UPDATE_EMPTY_LOCAL_CONFIG;
                    } else {
                        JSONArray orders = configJson.optJSONArray("order");
                        if (orders == null) {
                            updateResult = IncrUpdateResult.INCR_UPDATE_EMPTY_ORDER;
                        } else {
                            ArrayList<IncrOrder> orderList = new ArrayList<>();
                            int i = 0;
                            boolean parseSuccess = true;

                            while (true) {
                                if (i >= orders.length()) {
                                    // orderCount is set only when every entry parsed. If parsing
                                    // stops at an invalid entry, the count keeps its initial
                                    // value.
                                    stats.orderCount.set(orderList.size());
                                    break;
                                }

                                JSONObject orderJson = orders.optJSONObject(i);
                                if (orderJson == null) {
                                    Object orderObj = orders.opt(i);
                                    // An entry that is not an object is reported by its string
                                    // form. For example, a bare 5 in the array is reported as "5",
                                    // and a null entry as "".
                                    stats.failedOrder = orderObj != null ? orderObj.toString() : "";
                                    updateResult = IncrUpdateResult.INCR_UPDATE_ILLEGAL_ORDER;
                                    parseSuccess = false;
                                    break;
                                }

                                String opType = orderJson.optString("op");
                                String firstKey = orderJson.optString("first_key");
                                String secondKey = orderJson.optString("second_key");
                                Object value = orderJson.opt("value");
                                // A missing action_sign becomes a placeholder string rather than
                                // empty. The check below then rejects only dispatch-action orders
                                // whose action_sign is present but empty.
                                String actionSign = orderJson.has("action_sign") ? 
                                        orderJson.optString("action_sign") : "absent_action_sign";

                                // This rejects an empty op or first_key, and a dispatch-action
                                // order with an explicitly empty action_sign. An unknown op is
                                // rejected further down.
                                if (opType == null || opType.isEmpty() || firstKey == null || firstKey.isEmpty() ||
                                        ("ttnet_dispatch_actions".equals(firstKey) && actionSign != null && actionSign.isEmpty())) {
                                    stats.failedOrder = orderJson.toString();
                                    updateResult = IncrUpdateResult.INCR_UPDATE_ILLEGAL_ORDER;
                                    parseSuccess = false;
                                    break;
                                }

                                IncrOrder order = null;
                                if ("add".equals(opType)) {
                                    // An "add" order needs a value, while a "remove" order does
                                    // not. opt returns null when "value" is missing.
                                    if (value == null) {
                                        stats.failedOrder = orderJson.toString();
                                        updateResult = IncrUpdateResult.INCR_UPDATE_ILLEGAL_ORDER;
                                        parseSuccess = false;
                                        break;
                                    }
                                    // The order keeps the value, both keys and the action_sign,
                                    // which may be the placeholder string. What apply does with
                                    // them is decided by AddOrder.
                                    order = new AddOrder(value, firstKey, secondKey, actionSign);
                                } else if ("remove".equals(opType)) {
                                    order = new RemoveOrder(firstKey, secondKey, actionSign);
                                } else {
                                    stats.failedOrder = orderJson.toString();
                                    updateResult = IncrUpdateResult.INCR_UPDATE_ILLEGAL_ORDER;
                                    parseSuccess = false;
                                    break;
                                }

                                // Dispatch counters count parsed orders, so they are reported even
                                // when applying a later order fails.
                                if ("ttnet_dispatch_actions".equals(firstKey)) {
                                    if (order.getOrderType() == OrderType.INCR_ADD_ORDER) {
                                        stats.addDispatchCount.incrementAndGet();
                                    } else if (order.getOrderType() == OrderType.INCR_REMOVE_ORDER) {
                                        stats.rmDispatchCount.incrementAndGet();
                                    }
                                }

                                orderList.add(order);
                                i++;
                            }

                            if (parseSuccess) {
                                JSONObject tempConfigData;
                                try {
                                    // The orders are applied to a copy made by serializing and
                                    // re-parsing the current config. A failing order therefore
                                    // leaves this.configData, etag, configStr and configId
                                    // untouched. Those fields are replaced only after every order
                                    // succeeds.
                                    tempConfigData = new JSONObject(this.configData.toString());
                                } catch (JSONException e) {
                                    tempConfigData = null;
                                    updateResult = IncrUpdateResult.INCR_UPDATE_SERIALIZE_FAILED;
                                    parseSuccess = false;
                                }

                                if (parseSuccess) {
                                    updateResult = IncrUpdateResult.INCR_UPDATE_SUCCESS;
                                    // Orders run in list order and stop at the first result that
                                    // is not success. The copy may hold a partial result at that
                                    // point, but it is discarded.
                                    for (int j = 0; j < orderList.size(); j++) {
                                        try {
                                            // A JSONException thrown while applying an order is
                                            // turned into INCR_UPDATE_ORDER_APPLY_EXCEPTION
                                            // instead of reaching the outer catch, so the stats
                                            // and fallback below still run.
                                            updateResult = orderList.get(j).apply(tempConfigData);
                                        } catch (JSONException e) {
                                            updateResult = IncrUpdateResult.INCR_UPDATE_ORDER_APPLY_EXCEPTION;
                                        }

                                        if (updateResult != IncrUpdateResult.INCR_UPDATE_SUCCESS) {
                                            // The parse loop stops at the first bad entry, so
                                            // orderList index j matches index j in the received
                                            // "order" array. The failed order is reported as its
                                            // raw JSON.
                                            if (j < orders.length()) {
                                                Object orderObj = orders.opt(j);
                                                stats.failedOrder = orderObj != null ? orderObj.toString() : "";
                                            }
                                            break;
                                        }
                                    }

                                    if (updateResult == IncrUpdateResult.INCR_UPDATE_SUCCESS) {
                                        // optString returns "" when the response has no summary,
                                        // so an incremental response without one clears the stored
                                        // summary.
                                        this.summary = configJson.optString("summary");
                                        this.configData = tempConfigData;
                                        this.etag = etag;
                                        this.configStr = configStr;
                                        this.configId = configId;
                                    }
                                }
                            }
                        }
                    }

                    long endTime = SystemClock.elapsedRealtime();
                    stats.duration.set(endTime - startTime);
                    stats.status = updateResult;
                    stats.updateTime.set(System.currentTimeMillis());
                    stats.src = source;

                    if (updateResult != IncrUpdateResult.INCR_UPDATE_SUCCESS) {
                        // The log id is kept only on failure, so buildReport can pair it with
                        // failed_order.
                        stats.failedLogid = logId;
                    }

                    this.probeState.incrStats = stats;

                    if (updateResult != IncrUpdateResult.INCR_UPDATE_SUCCESS) {
                        // The fallback fetch is scheduled only when enabled and the delay bound is
                        // positive. Random.nextInt needs a bound above zero.
                        if (this.updateParams.incrUpdate.enableFallback.get() && this.updateParams.incrUpdate.fallbackDelay.get() > 0) {
                            if (this.retryTask != null) {
                                TaskExecutor.getExecutor(TaskType.NETWORK).cancel(this.retryTask);
                            }

                            // A random whole number of seconds below the bound, converted to ms.
                            // For example, a fallbackDelay of 30 gives 0 to 29 s, so 0 to 29000
                            // ms. Any earlier pending retry was cancelled above, so at most one
                            // fallback is queued.
                            long delay = new Random().nextInt(this.updateParams.incrUpdate.fallbackDelay.get()) * 1000;
                            this.retryTask = new FetchTimeoutTask(this, delay, TimeUnit.MILLISECONDS);
                            TaskExecutor.getExecutor(TaskType.NETWORK).submit(this.retryTask);
                        }
                        // The failed incremental update returns here before applyConfig, storage
                        // and the probe-state updates. The live config stays as it was, and the
                        // fallback task, if one was scheduled, handles recovery.
                        return false;
                    }

                    // After a successful incremental update, the stored and forwarded config is
                    // rebuilt in the same {"data":..., "summary":...} shape a full response has.
                    // The summary key is left out when empty.
                    fullConfigData = this.configData;
                    JSONObject fullConfigJson = new JSONObject();
                    fullConfigJson.put("data", fullConfigData);
                    if (!TextUtils.isEmpty(this.summary)) {
                        fullConfigJson.put("summary", this.summary);
                    }
                    fullConfig = fullConfigJson.toString();
                } else {
                    // A full response must wrap its config in "data". When "data" is missing,
                    // false is returned and all stored fields stay as they were.
                    fullConfigData = configJson.optJSONObject("data");
                    if (fullConfigData == null) {
                        return false;
                    }
                    this.summary = configJson.optString("summary");
                    this.configData = fullConfigData;
                    this.etag = etag;
                    this.configStr = configStr;
                    this.configId = configId;
                    // On the full path the response text is kept exactly as received and passed on
                    // to applyConfig and storage.
                    fullConfig = config;
                }

                // Every non-no-change success ends here, including the cached and hard-coded
                // configs loaded by initConfig.
                applyConfig(this.configData, fullConfig, source);

                if (shouldReport) {
                    // The report is sent only after applyConfig has run, so it reflects the new
                    // settings and updateParams.
                    ConfigReporter.getInstance().report();
                }

                // Configs that came from local cache or the hard-coded default are not written
                // back to storage.
                if (source != CacheSource.TTHardCode && source != CacheSource.TTCACHE) {
                    // Storage runs on the file executor with a snapshot of the fields just
                    // written. The data object is serialized here on the calling thread.
                    TaskExecutor.getExecutor(TaskType.FILE).submit(new SaveConfigTask(
                            this, this.etag, this.configStr, this.configId, this.summary,
                            this.configData.toString(), fullConfig));
                }

                // The md5 fields are cleared on every applied update. buildReport writes last_md5
                // only when it is non-empty, so an older value is never reported against new data.
                this.lastMd5 = "";
                this.probeState.lastMd5Duration.set(0L);

                // This reads updateParams after applyConfig has replaced it, so the new config's
                // enable_check_md5 decides whether this config is checked.
                if (this.updateParams.incrUpdate.enableCheckMd5.get()) {
                    TaskExecutor.getExecutor(TaskType.FILE).submit(new ProcessDispatchTask(
                            this, this.configData.toString(), this.configStr));
                }
            }
        } catch (JSONException e) {
            // A JSON parse error returns false and leaves the probe timestamps and source
            // unchanged. The update type recorded above stays as set.
            e.printStackTrace();
            return false;
        }

        // This is reached by both applied updates and no-change responses.
        this.probeState.configUpdated.set(true);
        this.probeState.configSource = source;
        this.probeState.updateTime.set(System.currentTimeMillis());

        // coldStart turns true on the first successful update and stays true afterwards.
        if (!this.probeState.coldStart.get()) {
            this.probeState.coldStart.set(true);
        }

        return true;
    }

    /**
     * Handles one response like updateConfig but declares JSONException, so a malformed response
     * or a failure while building the wrapper reaches the caller. Returns false for an empty
     * config, a full response without "data" or a failed incremental update.
     */
    public final boolean updateConfigStrict(String rawConfig, String etag, String configStr, String configId,
                                String logId, String controlType, boolean shouldReport, CacheSource source) throws JSONException {
        if (source != CacheSource.TTCACHE && source != CacheSource.TTHardCode) {
            ThreadFlag.readFlag();
        }

        // The control type is parsed exactly as in updateConfig: empty or null means a full
        // update, and anything else that does not match a code from 0 to 2 stays unsupported.
        ControlType updateType = ControlType.TNC_CONTROL_UNSUPPORTED;
        if (controlType == null || controlType.isEmpty()) {
            updateType = ControlType.TNC_CONTROL_FULL_UPDATE;
        } else {
            try {
                int typeCode = Integer.parseInt(controlType);
                if (typeCode >= 0 && typeCode <= 2) {
                    for (ControlType type : ControlType.values()) {
                        if (type.code == typeCode) {
                            updateType = type;
                            break;
                        }
                    }
                }
            } catch (NumberFormatException e) {
                updateType = ControlType.TNC_CONTROL_UNSUPPORTED;
            }
        }

        this.probeState.updateType = updateType;
        // No-change returns at once here. Unlike updateConfig, it does not mark configUpdated or
        // record a source or time.
        if (this.probeState.updateType == ControlType.TNC_CONTROL_NO_CHANGE) {
            if (!TextUtils.isEmpty(configId) && !configId.equals(this.configId)) {
                this.configId = configId;
                if (source != CacheSource.TTHardCode && source != CacheSource.TTCACHE) {
                    TaskExecutor.getExecutor(TaskType.FILE).submit(new SaveAbTestTask(this, this.configId));
                }
            }
            return true;
        }
            
        // From here this method mirrors updateConfig, with two differences: JSON errors propagate
        // to the caller instead of returning false, and no-change returns true without updating
        // the probe timestamps, source or coldStart.
        if (TextUtils.isEmpty(rawConfig)) {
            return false;
        }
            
        // Unlike updateConfig, a parse failure here propagates, and probeState.updateType has
        // already been set by then.
        JSONObject configJson = new JSONObject(rawConfig);
        JSONObject fullConfigData;
        String fullConfig;
        
        // Only control type code 2 is incremental. All other types are read as full configs.
        if (this.probeState.updateType.code >= 2 && this.probeState.updateType.code <= 2) {
            // Incremental update: the order list is applied to a copy of the current config
            IncrUpdateResult updateResult = null;
            IncrStats stats = new IncrStats();
            long startTime = SystemClock.elapsedRealtime();

            // Incremental handling, from the null-config check through the fallback scheduling,
            // matches updateConfig step for step.
            if (this.configData == null) {
                updateResult = IncrUpdateResult.INCR_UPDATE_EMPTY_LOCAL_CONFIG;
            } else {
                JSONArray orders = configJson.optJSONArray("order");
                if (orders == null) {
                    updateResult = IncrUpdateResult.INCR_UPDATE_EMPTY_ORDER;
                } else {
                    ArrayList<IncrOrder> orderList = new ArrayList<>();
                    int i = 0;
                    boolean parseSuccess = true;
                        
                    while (true) {
                        if (i >= orders.length()) {
                            stats.orderCount.set(orderList.size());
                            break;
                        }
                            
                        JSONObject orderJson = orders.optJSONObject(i);
                        if (orderJson == null) {
                            Object orderObj = orders.opt(i);
                            stats.failedOrder = orderObj != null ? orderObj.toString() : "";
                            updateResult = IncrUpdateResult.INCR_UPDATE_ILLEGAL_ORDER;
                            parseSuccess = false;
                            break;
                        }
                            
                        String opType = orderJson.optString("op");
                        String firstKey = orderJson.optString("first_key");
                        String secondKey = orderJson.optString("second_key");
                        Object value = orderJson.opt("value");
                        String actionSign = orderJson.has("action_sign") ? 
                                orderJson.optString("action_sign") : "absent_action_sign";
                            
                        if (opType == null || opType.isEmpty() || firstKey == null || firstKey.isEmpty() ||
                                ("ttnet_dispatch_actions".equals(firstKey) && actionSign != null && actionSign.isEmpty())) {
                            stats.failedOrder = orderJson.toString();
                            updateResult = IncrUpdateResult.INCR_UPDATE_ILLEGAL_ORDER;
                            parseSuccess = false;
                            break;
                        }
                            
                        IncrOrder order = null;
                        if ("add".equals(opType)) {
                            if (value == null) {
                                stats.failedOrder = orderJson.toString();
                                updateResult = IncrUpdateResult.INCR_UPDATE_ILLEGAL_ORDER;
                                parseSuccess = false;
                                break;
                            }
                            order = new AddOrder(value, firstKey, secondKey, actionSign);
                        } else if ("remove".equals(opType)) {
                            order = new RemoveOrder(firstKey, secondKey, actionSign);
                        } else {
                            stats.failedOrder = orderJson.toString();
                            updateResult = IncrUpdateResult.INCR_UPDATE_ILLEGAL_ORDER;
                            parseSuccess = false;
                            break;
                        }
                            
                        if ("ttnet_dispatch_actions".equals(firstKey)) {
                            if (order.getOrderType() == OrderType.INCR_ADD_ORDER) {
                                stats.addDispatchCount.incrementAndGet();
                            } else if (order.getOrderType() == OrderType.INCR_REMOVE_ORDER) {
                                stats.rmDispatchCount.incrementAndGet();
                            }
                        }
                            
                        orderList.add(order);
                        i++;
                    }
                        
                    if (parseSuccess) {
                        JSONObject tempConfigData;
                        try {
                            // This is a serialized copy, so failed orders cannot change the live
                            // config.
                            tempConfigData = new JSONObject(this.configData.toString());
                        } catch (JSONException e) {
                            tempConfigData = null;
                            updateResult = IncrUpdateResult.INCR_UPDATE_SERIALIZE_FAILED;
                            parseSuccess = false;
                        }

                        if (parseSuccess) {
                            updateResult = IncrUpdateResult.INCR_UPDATE_SUCCESS;
                            for (int j = 0; j < orderList.size(); j++) {
                                try {
                                    updateResult = orderList.get(j).apply(tempConfigData);
                                } catch (JSONException e) {
                                    updateResult = IncrUpdateResult.INCR_UPDATE_ORDER_APPLY_EXCEPTION;
                                }

                                // The parse loop stops at the first invalid entry, so indices in
                                // orderList match those in the "order" array.
                                if (updateResult != IncrUpdateResult.INCR_UPDATE_SUCCESS) {
                                    if (j < orders.length()) {
                                        Object orderObj = orders.opt(j);
                                        stats.failedOrder = orderObj != null ? orderObj.toString() : "";
                                    }
                                    break;
                                }
                            }
                                
                            if (updateResult == IncrUpdateResult.INCR_UPDATE_SUCCESS) {
                                this.summary = configJson.optString("summary");
                                this.configData = tempConfigData;
                                this.etag = etag;
                                this.configStr = configStr;
                                this.configId = configId;
                            }
                        }
                    }
                }
            }
                    
            long endTime = SystemClock.elapsedRealtime();
            stats.duration.set(endTime - startTime);
            stats.status = updateResult;
            stats.updateTime.set(System.currentTimeMillis());
            stats.src = source;
                    
            if (updateResult != IncrUpdateResult.INCR_UPDATE_SUCCESS) {
                stats.failedLogid = logId;
            }
                    
            // The stats are stored whether or not the incremental update succeeded.
            this.probeState.incrStats = stats;
                    
            if (updateResult != IncrUpdateResult.INCR_UPDATE_SUCCESS) {
                if (this.updateParams.incrUpdate.enableFallback.get() && this.updateParams.incrUpdate.fallbackDelay.get() > 0) {
                    if (this.retryTask != null) {
                        TaskExecutor.getExecutor(TaskType.NETWORK).cancel(this.retryTask);
                    }

                    // Worked example: a fallbackDelay of 10 gives a delay of 0 to 9000 ms. The
                    // bound must be positive for nextInt, which the check above guarantees.
                    long delay = new Random().nextInt(this.updateParams.incrUpdate.fallbackDelay.get()) * 1000;
                    this.retryTask = new FetchTimeoutTask(this, delay, TimeUnit.MILLISECONDS);
                    TaskExecutor.getExecutor(TaskType.NETWORK).submit(this.retryTask);
                }
                // As in updateConfig, a failed incremental update returns here before applyConfig
                // and storage, leaving the live config unchanged.
                return false;
            }
                    
            // Rebuilds the {"data", "summary"} wrapper so incremental and full updates are stored
            // in the same shape.
            fullConfigData = this.configData;
            JSONObject fullConfigJson = new JSONObject();
            fullConfigJson.put("data", fullConfigData);
            if (!TextUtils.isEmpty(this.summary)) {
                fullConfigJson.put("summary", this.summary);
            }
            fullConfig = fullConfigJson.toString();
        } else {
            // Without a "data" object the full response is rejected, and every stored field stays
            // as it was.
            fullConfigData = configJson.optJSONObject("data");
            if (fullConfigData == null) {
                return false;
            }
            this.summary = configJson.optString("summary");
            this.configData = fullConfigData;
            this.etag = etag;
            this.configStr = configStr;
            this.configId = configId;
            fullConfig = rawConfig;
        }
            
        // applyConfig receives the wrapped text, which is either the raw response or the rebuilt
        // wrapper.
        applyConfig(this.configData, fullConfig, source);
            
        if (shouldReport) {
            ConfigReporter.getInstance().report();
        }
        
        // Configs read from local storage or the hard-coded default are not saved again.
        if (source != CacheSource.TTHardCode && source != CacheSource.TTCACHE) {
            TaskExecutor.getExecutor(TaskType.FILE).submit(new SaveConfigTask(
                    this, this.etag, this.configStr, this.configId, this.summary,
                    this.configData.toString(), fullConfig));
        }

        this.lastMd5 = "";
        this.probeState.lastMd5Duration.set(0L);
        
        if (this.updateParams.incrUpdate.enableCheckMd5.get()) {
            TaskExecutor.getExecutor(TaskType.FILE).submit(new ProcessDispatchTask(
                    this, this.configData.toString(), this.configStr));
        }
        // Even a successful update returns here without setting configUpdated, configSource,
        // updateTime or coldStart, so buildReport keeps the values left by the last updateConfig
        // call.
        return true;
    }

    /**
     * Used outside the main process. It takes the config from the config source, falling back to
     * the default, and returns with nothing set when both are empty. Any failure is swallowed.
     */
    public final void loadLocalConfig() {
        try {
            // Config items 4, 5 and 6 of the config source supply the text, the etag and the
            // config id. Only the text falls back to the default.
            String defaultConfig = NetworkInitializer.configSource.getConfigItem(this.context, 4);
            if (TextUtils.isEmpty(defaultConfig)) {
                defaultConfig = NetworkInitializer.configSource.getDefaultConfig();
                if (TextUtils.isEmpty(defaultConfig)) {
                    return;
                }
            }
            
            // If the text is not valid JSON, the catch below swallows the error before any field
            // is set. summary and configStr are never set on this path.
            JSONObject configJson = new JSONObject(defaultConfig);
            JSONObject data = configJson.optJSONObject("data");
            // This is null when the text has no "data" object, and that null is still stored and
            // forwarded.
            this.configData = data;
            this.etag = NetworkInitializer.configSource.getConfigItem(this.context, 5);
            this.configId = NetworkInitializer.configSource.getConfigItem(this.context, 6);
            // The parsed data is not passed to applyConfig here. It goes to ForwardResponseTask on
            // the network executor together with the original text.
            TaskExecutor.getExecutor(TaskType.NETWORK).submit(new ForwardResponseTask(this, data, defaultConfig));
        } catch (Throwable t) {
        }
    }

    /**
     * Outside the main process an async request does nothing, and a sync request loads the local
     * config on the calling thread.
     */
    public final void requestConfig(boolean async, CacheSource source) {
        Context context = this.context;
        if (!ProcessUtils.isMainProcessByProcessFlag(context)) {
            if (!async) {
                loadLocalConfig();
            }
        } else if (async) {
            // Both main-process branches only submit a task to the network executor, so neither
            // waits for the request. Only the non-async branch passes the source on.
            TaskExecutor.getExecutor(TaskType.NETWORK).submit(new StartRequestTask(this));
        } else {
            TaskExecutor.getExecutor(TaskType.NETWORK).submit(new SendRequestsTask(this, source));
        }
    }

    /**
     * Returns the first value for a header-style key.
     */
    public static String getFirstValue(String key, Map<String, List<String>> headers) {
        List<String> values;
        if (headers == null || TextUtils.isEmpty(key)) {
            return null;
        }
        // The match ignores case. Only the first value of the first matching list is returned, and
        // a null map, empty key or empty list gives null.
        values = getValueIgnoreCase(key, headers);
        // For example, with headers {"ETag": ["x", "y"]} and the key "etag", the case-insensitive
        // lookup finds ["x", "y"] and "x" is returned.
        if (values == null || values.isEmpty()) {
            return null;
        }
        return values.get(0);
    }

    /**
     * Looks up a key, ignoring case when the exact key has no values.
     */
    public static List<String> getValueIgnoreCase(String key, Map<String, List<String>> headers) {
        List<String> values;
        if (headers == null || TextUtils.isEmpty(key)) {
            return null;
        }
        // The exact key is tried first. The scan runs only when it is missing or maps to an empty
        // list.
        values = headers.get(key);
        if (values != null && !values.isEmpty()) {
            return values;
        }
        // Returns the first key that matches ignoring case, in the map's iteration order. That can
        // be the same empty list again.
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (key.equalsIgnoreCase(entry.getKey())) {
                values = entry.getValue();
                break;
            }
        }
        // When no key matches, this is the exact-key result: null when the key is missing, or the
        // empty list it mapped to.
        return values;
    }

    // Serializes JSON with object keys sorted, so equal content gives equal text.
    public static String toCanonicalJson(Object value) {
        // Java null and JSONObject.NULL both give "null".
        if (value == null || value == JSONObject.NULL) {
            return "null";
        }
        if (value instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) value;
            ArrayList<String> keys = new ArrayList<String>();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                keys.add(iterator.next());
            }
            // Sorting the keys is what makes the output independent of insertion order. For
            // example, {"b":1,"a":[true,"x"]} gives {"a":[true,"x"],"b":1}. Array order is kept.
            Collections.sort(keys);
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                if (i > 0) {
                    sb.append(",");
                }
                // Keys are quoted and escaped by JSONObject.quote, so a key containing quotes
                // still produces valid JSON.
                sb.append(JSONObject.quote(key));
                sb.append(":");
                // Values are serialized recursively, so nested objects inside arrays also get
                // sorted keys. For example, [{"b":1,"a":2}] gives [{"a":2,"b":1}].
                sb.append(toCanonicalJson(jsonObject.opt(key)));
            }
            sb.append("}");
            return sb.toString();
        }
        if (value instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) value;
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (int i = 0; i < jsonArray.length(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(toCanonicalJson(jsonArray.opt(i)));
            }
            sb.append("]");
            return sb.toString();
        }
        if (value instanceof String) {
            // Strings are quoted and escaped the same way as keys, so "a\"b" comes out with its
            // inner quote escaped.
            return JSONObject.quote((String) value);
        }
        // Numbers and booleans use their own string form, so a Double 1.0 prints as "1.0" while an
        // Integer 1 prints as "1".
        return String.valueOf(value);

    }

}
