/*
 * A process-wide store of network transport settings that server JSON fills and request code
 * reads. One shared instance, created lazily by getInstance, owns counters, copy-on-write lists
 * and policy objects. The static parse helpers write into such targets, each falling back to a
 * default when a key is missing or out of range. parseConfig builds a whole NetworkPolicy this
 * way, turning strategy codes into ConnectStrategy values through workingModes, which the static
 * initializer fills before any instance or parse exists. The query methods then answer per host,
 * port, request or exception from whatever the last parse left.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Holds process-wide network settings; callers reach the shared instance through getInstance().
 */
public final class QuicNetworkConfig {
    /**
     * Written only by the static initializer, so it is complete before any other code of this
     * class runs; parseConfig reads it to turn a code into a ConnectStrategy.
     */
    public static final Map<Integer, ConnectStrategy> workingModes = new HashMap<>();
    public static final Integer[] defaultCodes = {-7};

    public final MonitorSettings serverFlags;
    public final TrafficConfig settings;
    public final EventRules hostRules;
    public final List<String> allowedHosts;
    public final List<String> raceHosts;
    public final NetworkPolicyRegistry qualityConfig;
    public final UploadConfig retryPolicy;
    public final UrlFilter fallbackConfig;
    public final List<String> ignoreHosts;
    public final CopyOnWriteArrayList<Integer> blockedPorts;
    public final CopyOnWriteArrayList<String> blockedHosts;
    public final ReportQueue handshakeConfig;
    public final AtomicBoolean enabled;
    public final AtomicInteger defaultWindow;
    public final AtomicInteger requestCount;
    public final AtomicBoolean running;
    public final AtomicBoolean started;
    public static final Integer pingErrorCode = 27004;
    public static volatile QuicNetworkConfig sInstance;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    static {
        // Filled once at class load with every ConnectStrategy keyed by its code. A code that no
        // constant uses maps to null.
        EnumSet.allOf(ConnectStrategy.class).forEach(connectStrategy -> {
            workingModes.put(Integer.valueOf(connectStrategy.code), connectStrategy);
        });
    }

    /**
     * Every counter and collection is created here, and the fields are final, so later parses
     * change their contents, never the references. allowedHosts, raceHosts and ignoreHosts are
     * copy-on-write, so isAllowedRequest iterates a snapshot while a parse replaces them.
     */
    public QuicNetworkConfig() {
        this.settings = new TrafficConfig();
        this.enabled = new AtomicBoolean(false);
        this.defaultWindow = new AtomicInteger(320);
        this.requestCount = new AtomicInteger(0);
        this.running = new AtomicBoolean(false);
        this.blockedPorts = new CopyOnWriteArrayList<>();
        this.blockedHosts = new CopyOnWriteArrayList<>();
        this.handshakeConfig = new ReportQueue();
        this.started = new AtomicBoolean(false);
        this.hostRules = new EventRules();
        this.raceHosts = new CopyOnWriteArrayList();
        this.allowedHosts = new CopyOnWriteArrayList();
        this.serverFlags = new MonitorSettings();
        this.qualityConfig = new NetworkPolicyRegistry();
        this.retryPolicy = new UploadConfig();
        this.fallbackConfig = new UrlFilter();
        this.ignoreHosts = new CopyOnWriteArrayList();
    }

    /**
     * Double-checked locking. sInstance is volatile, so a thread that sees it non-null also sees
     * the fully constructed fields.
     */
    public static QuicNetworkConfig getInstance() {
        if (sInstance == null) {
            synchronized (QuicNetworkConfig.class) {
                if (sInstance == null) {
                    sInstance = new QuicNetworkConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * With wifiOnly set, hosts in QuicClientHolder's host set use droppedCount
     * ("succeed_delay_tcp_race") and all others use sentCount ("delay_tcp_race").
     */
    public final int getPingInterval(String host) {
        if (this.serverFlags.wifiOnly.get()) {
            HostSet hostSet = QuicClientHolder.getInstance().hostSet;
            // An empty or null host skips the host-set check and always takes the sentCount
            // branch.
            if (!TextUtils.isEmpty(host) && hostSet.hosts.contains(host)) {
                return this.qualityConfig.configFor(host).droppedCount.get();
            }
        }
        return this.qualityConfig.configFor(host).sentCount.get();
    }

    public final boolean isPortAllowed(int port) {
        // sampling acts as an allow-all switch. Otherwise the port must be listed in allowedCodes:
        // with [443], port 443 passes and 80 fails.
        if (this.serverFlags.sampling.get() || this.serverFlags.allowedCodes.contains(Integer.valueOf(port))) {
            return true;
        }
        return false;
    }

    /**
     * Empty suffixes are skipped, because endsWith("") would match every string.
     */
    public static boolean endsWithAny(String value, List<String> suffixes) {
        if (!TextUtils.isEmpty(value) && suffixes != null && !suffixes.isEmpty()) {
            for (String suffix : suffixes) {
                // This is a plain string-suffix test, not a label match: the suffix "b.c" matches
                // both "a.b.c" and "ab.c".
                if (!TextUtils.isEmpty(suffix) && value.endsWith(suffix)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The deny list is checked first, so a host on both lists is rejected. A host on neither list
     * is rejected too.
     */
    public final boolean isHostEligible(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        Iterator<String> it = this.hostRules.denyList.iterator();
        while (it.hasNext()) {
            // The host is passed first and the pattern second, the same order isAllowedRequest
            // uses.
            if (NetErrors.wildcardMatch(host, it.next())) {
                return false;
            }
        }
        Iterator<String> allowIt = this.hostRules.allowList.iterator();
        while (allowIt.hasNext()) {
            if (NetErrors.wildcardMatch(host, allowIt.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * true only for a NetCodeException whose code is in blockedCodes. Every other exception type
     * gives false.
     */
    public final boolean isRetryableError(Exception error) {
        // A null error fails instanceof, so it gives false.
        if ((error instanceof NetCodeException) && this.serverFlags.blockedCodes.contains(Integer.valueOf(((NetCodeException) error).getCode()))) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the host's NetworkPolicy by exact key. An empty host, or one without an entry, gets
     * defaultConfig's value. The result is draftVersion, which parseConfig fills from the
     * "version" key.
     */
    public final String resolveHostName(String host) {
        NetworkPolicy policy;
        if (!TextUtils.isEmpty(host) && (policy = this.qualityConfig.configsByKey.get(host)) != null) {
            return policy.draftVersion;
        }
        return this.qualityConfig.defaultConfig.draftVersion;
    }

    /**
     * A wildcard match on the host name wins first. After that only an exact key match in
     * raceHosts counts.
     */
    public final boolean isAllowedRequest(Request request) {
        List<String> hosts = this.allowedHosts;
        List<String> keyList = this.raceHosts;
        if (request == null || request.url() == null) {
            return false;
        }
        if (hosts != null) {
            // host() is the host name without the port, so patterns never have to account for
            // ":port".
            String host = request.url().host();
            Iterator<String> it = hosts.iterator();
            while (it.hasNext()) {
                if (NetErrors.wildcardMatch(host, it.next())) {
                    return true;
                }
            }
        }
        if (keyList != null) {
            // encodedPath keeps percent-escapes and is compared whole: raceHosts entries must use
            // the encoded form, and "/a/b" does not match an entry "/a".
            String key = request.url().encodedPath();
            if (!TextUtils.isEmpty(key)) {
                return keyList.contains(key);
            }
            return false;
        }
        return false;
    }

    /**
     * Every field except overrideHost is rewritten from the JSON or from defaults, so nothing
     * parsed earlier into target survives. overrideHost changes only when tcp_host is non-empty.
     */
    public static void parseConfig(JSONObject json, NetworkPolicy target, NetworkPolicy defaults) {
        // optString returns "" for a missing key, so a missing version falls back to
        // defaults.draftVersion.
        String version = json.optString("version");
        target.draftVersion = TextUtils.isEmpty(version) ? defaults.draftVersion : version;
        // Each parseIntWithFallback call copies one JSON key into the named atomic, taking the
        // same field of defaults when the key is missing or negative; here ping_keepalive_interval
        // goes into retryLimit.
        parseIntWithFallback(json, "ping_keepalive_interval", defaults.retryLimit.get(), target.retryLimit);
        int workingMode = json.optInt("working_mode", -1);
        // Only FALLBACK and RACE are valid here. Any other value, including a missing key read as
        // -1, keeps the default.
        if (workingMode == ConnectStrategy.FALLBACK.code || workingMode == ConnectStrategy.RACE.code) {
            target.fallbackStrategy = workingModes.get(Integer.valueOf(workingMode));
        } else {
            target.fallbackStrategy = defaults.fallbackStrategy;
        }
        int coldStartMode = json.optInt("cold_start_working_mode", -1);
        // Any value from DEFAULT.code through RACE.code is accepted. This relies on every integer
        // in that range being some strategy's code; otherwise strategy becomes null.
        if (coldStartMode >= ConnectStrategy.DEFAULT.code && coldStartMode <= ConnectStrategy.RACE.code) {
            target.strategy = workingModes.get(Integer.valueOf(coldStartMode));
        } else {
            target.strategy = defaults.strategy;
        }
        String tcpHost = json.optString("tcp_host");
        if (!TextUtils.isEmpty(tcpHost)) {
            target.overrideHost = tcpHost;
        }
        // maxConcurrent takes the total handshake time and maxRedirects takes the idle time, both
        // starting from defaults. With defaults 10/4: total 8 and no idle gives 8 because 8 > 4.
        // No total and idle 12 keeps 4 because 12 is not below 10. Total 6 and idle 9 keeps both
        // defaults because the total must exceed the idle.
        int maxHandshakeTime = json.optInt("max_time_before_crypto_handshake_seconds", -1);
        int maxIdleHandshakeTime = json.optInt("max_idle_time_before_crypto_handshake_seconds", -1);
        target.maxConcurrent.set(defaults.maxConcurrent.get());
        target.maxRedirects.set(defaults.maxRedirects.get());
        if (maxHandshakeTime <= 0) {
            if (maxIdleHandshakeTime > 0 && defaults.maxConcurrent.get() > maxIdleHandshakeTime) {
                target.maxRedirects.set(maxIdleHandshakeTime);
            }
        } else if (maxIdleHandshakeTime <= 0) {
            if (maxHandshakeTime > defaults.maxRedirects.get()) {
                target.maxConcurrent.set(maxHandshakeTime);
            }
        } else if (maxHandshakeTime > maxIdleHandshakeTime) {
            target.maxConcurrent.set(maxHandshakeTime);
            target.maxRedirects.set(maxIdleHandshakeTime);
        }
        // Examples: icwnd_size 0 stores 0 in failCount, while icwnd_size -3 or a missing key
        // stores defaults.failCount.
        parseIntWithFallback(json, "icwnd_size", defaults.failCount.get(), target.failCount);
        parseIntWithFallback(json, "max_packet_length", defaults.successCount.get(), target.successCount);
        // enable_race_onfailed_fix 1 sets enabled to true, 0 or 2 sets it to false, and a missing
        // key takes defaults.enabled.
        parseBoolWithDefault(json, "enable_race_onfailed_fix", defaults.enabled.get(), target.enabled);
        parseIntWithFallback(json, "connect_retry_times", defaults.batchSize.get(), target.batchSize);
        parseIntWithFallback(json, "connect_retry_interval", defaults.queueCapacity.get(), target.queueCapacity);
        parseIntWithFallback(json, "delay_tcp_race", defaults.sentCount.get(), target.sentCount);
        parseIntWithFallback(json, "succeed_delay_tcp_race", defaults.droppedCount.get(), target.droppedCount);
        parseIntWithFallback(json, "destroy_when_failed", defaults.pending.get(), target.pending);
        parseBoolWithDefault(json, "enable_10_af", defaults.closed.get(), target.closed);
        // Positive values are capped at 5, so 9 becomes 5. Zero, negatives and a missing key use
        // the default.
        int unorderedNum = json.optInt("unordered_num", -1);
        if (unorderedNum > 0) {
            target.priority.set(Math.min(unorderedNum, 5));
        } else {
            target.priority.set(defaults.priority.get());
        }
        parseBoolWithDefault(json, "enable_cache_cert_res", defaults.cacheEnabled.get(), target.cacheEnabled);
        parseIntWithFallback(json, "request_timeout", defaults.timeoutMs.get(), target.timeoutMs);
        parseIntWithFallback(json, "adapt_pto_rtt_min_ms", defaults.hits.get(), target.hits);
        // Only positive multipliers are taken. The -1.0 fallback marks a missing key.
        float rttVarMultiplier = (float) json.optDouble("pto_rttvar_multiplier", -1.0d);
        if (rttVarMultiplier > 0.0f) {
            target.scale = rttVarMultiplier;
        } else {
            target.scale = defaults.scale;
        }
        // Reset before reading "pto", so a missing "pto" or "backoff" object still leaves these at
        // their defaults.
        target.version.set(defaults.version.get());
        target.ratio = defaults.ratio;
        target.misses.set(defaults.misses.get());
        JSONObject pto = json.optJSONObject("pto");
        if (pto != null) {
            JSONObject backoff = pto.optJSONObject("backoff");
            // backoff may be null. parseIntWithFallback then writes the default.
            parseIntWithFallback(backoff, "mode", defaults.version.get(), target.version);
            parseIntWithFallback(backoff, "linear_max_ms", defaults.misses.get(), target.misses);
            if (backoff != null) {
                // A linear_ratio of 0 or below, or one that is missing or not a number, gives the
                // default ratio.
                double linearRatio = backoff.optDouble("linear_ratio", -1.0d);
                if (linearRatio > 0.0d) {
                    target.ratio = linearRatio;
                } else {
                    target.ratio = defaults.ratio;
                }
            }
        }
        // A missing "blackhole" object is passed on as null, and all four fields fall back to
        // defaults.
        JSONObject blackhole = json.optJSONObject("blackhole");
        parseIntWithFallback(blackhole, "mode", defaults.errors.get(), target.errors);
        parseIntWithFallback(blackhole, "cont_pto_max_count", defaults.timeouts.get(), target.timeouts);
        parseIntWithFallback(blackhole, "cont_pto_max_delay_s", defaults.drops.get(), target.drops);
        parseIntWithFallback(blackhole, "cont_pto_min_delay_s", defaults.overflowCount.get(), target.overflowCount);
    }

    /**
     * A missing array clears the collection instead of keeping old entries. The collection is
     * replaced only after the whole array is read. Types other than Integer and String add
     * nothing, so the collection ends empty. A null json, key or collection leaves it unchanged.
     */
    public static <T> void parseList(JSONObject json, String key, Collection<T> collection, Class<T> cls) {
        if (json != null && !TextUtils.isEmpty(key) && collection != null) {
            // optJSONArray returns null when the key is missing or the value is not an array, so a
            // string value also clears the collection.
            JSONArray array = json.optJSONArray(key);
            if (array == null) {
                collection.clear();
                return;
            }
            ArrayList items = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                if (cls == Integer.class) {
                    // Integer.MAX_VALUE marks an entry that is not an int, so such entries are
                    // skipped, and so is a literal MAX_VALUE.
                    Integer value = Integer.valueOf(array.optInt(i, Integer.MAX_VALUE));
                    if (value.intValue() != Integer.MAX_VALUE) {
                        items.add(value);
                    }
                } else if (cls == String.class) {
                    // Numbers are turned into their text, so 443 is added as "443".
                    String item = array.optString(i);
                    if (!TextUtils.isEmpty(item)) {
                        items.add(item);
                    }
                }
            }
            collection.clear();
            collection.addAll(items);
        }
    }

    /**
     * 1 gives true, and 0 or any other non-negative value gives false. A missing or negative value
     * falls back to defaultValue.
     */
    public static void parseBoolWithDefault(JSONObject json, String key, boolean defaultValue, AtomicBoolean flag) {
        if (flag == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            flag.set(defaultValue);
            return;
        }
        // A JSON boolean is not a number, so optInt reads it as -1 and the default is kept; the
        // flag has to arrive as 0 or 1.
        int value = json.optInt(key, -1);
        if (value >= 0) {
            flag.set(value == 1);
        } else {
            flag.set(defaultValue);
        }
    }

    /**
     * Empty strings in the array are dropped, and a missing array clears the collection.
     */
    public static void parseStringList(JSONObject json, String key, Collection<String> collection) {
        parseList(json, key, collection, String.class);
    }

    /**
     * A missing key reads as -1 and sets false rather than leaving the flag as it was.
     */
    public static void parseBoolFlag(JSONObject json, String key, AtomicBoolean flag) {
        if (json != null && !TextUtils.isEmpty(key) && flag != null) {
            // Examples: 1 sets true, while 0, 2, a missing key or a JSON boolean all set false.
            flag.set(json.optInt(key, -1) == 1);
        }
    }

    /**
     * Missing keys read as 0, so with allowZero a missing key stores 0. Without allowZero only
     * positive values are stored, and anything else leaves target unchanged.
     */
    public static void parseIntOptional(JSONObject json, String key, AtomicInteger target, boolean allowZero) {
        if (json != null && !TextUtils.isEmpty(key) && target != null) {
            // With allowZero false, both 0 and -5 leave target as it was; with allowZero true, 0
            // is stored and -5 is still ignored.
            int value = json.optInt(key);
            if (value > 0 || (allowZero && value >= 0)) {
                target.set(value);
            }
        }
    }

    /**
     * Zero is a valid value. Negatives, a missing key and a null json all store defaultValue.
     */
    public static void parseIntWithFallback(JSONObject json, String key, int defaultValue, AtomicInteger target) {
        if (target == null) {
            return;
        }
        if (json == null || TextUtils.isEmpty(key)) {
            target.set(defaultValue);
            return;
        }
        // Examples: "mode": 2 stores 2, "mode": 0 stores 0, and "mode": -1 stores defaultValue.
        int value = json.optInt(key, -1);
        if (value >= 0) {
            target.set(value);
        } else {
            target.set(defaultValue);
        }
    }
}
