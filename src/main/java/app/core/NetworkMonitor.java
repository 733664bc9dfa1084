/*
 * Collects per-request statistics and marks hosts as blocked once their failure rate grows too
 * high. recordRequest acts only for a non-empty URL on one of the listed network types, and then
 * follows two independent paths. The first sums successes, failures and cost for requests flagged
 * pstap under one fixed key and resets the sums after each five-minute window. The second runs
 * only when the config's optStatus is 1: it counts failures per host in PoolEntryCounter and
 * stamps the block time in hostBlockedAt. The maps are concurrent, and the counters inside them
 * are changed in place.
 */
package app.core;

import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class NetworkMonitor {

    /**
     * Volatile, so the double-checked getInstance hands out a fully constructed monitor.
     */
    public static volatile NetworkMonitor instance;
    public static final Object lock = new Object();

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    public final ConcurrentHashMap<String, Long> hostBlockedAt = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, PoolEntryCounter> hostStats = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, TimedCounter> pstapStats = new ConcurrentHashMap<>();
    /**
     * Only the constructor sets this field, to true, so the early return in recordRequest is never
     * taken.
     */
    public final boolean enabled;

    public NetworkMonitor() {
        enabled = true;
    }

    public final void recordRequest(final String url, final long cost, final boolean succ, final boolean pstap) {
        if (!enabled) {
            return;
        }

        if (!StringUtils.isEmpty(url)) {
            int networkType;
            if (NetworkConfig.instance != null) {
                networkType = NetworkStateUtils.detectNetworkType(NetworkConfig.instance.context).code;
            } else {
                networkType = 0;
            }

            // Statistics are kept only on these connection types; any other type, unknown ones
            // included, skips both paths.
            if (networkType == DetailedNetworkType.WIFI.code ||
                    networkType == DetailedNetworkType.MOBILE_4G.code ||
                    networkType == DetailedNetworkType.MOBILE_3G.code ||
                    networkType == DetailedNetworkType.MOBILE_3G_H.code ||
                    networkType == DetailedNetworkType.MOBILE_3G_HP.code ||
                    networkType == DetailedNetworkType.MOBILE_5G.code
            ) {
                try {
                    // The pstap tally runs when there is no config or when optStatus is anything
                    // but 2.
                    if (NetworkConfig.instance == null || NetworkConfig.instance.optStatus != 2) {
                        if (pstap) {
                            if (pstapStats.containsKey("p.pstap.com")) {

                                TimedCounter timedCounter = pstapStats.get("p.pstap.com");

                                // A success with positive cost adds to count and to the cost total
                                // kept in startTime; a failure or a zero-cost success adds to
                                // refCount instead.
                                if (succ && cost > 0) {
                                    timedCounter.count++;
                                    timedCounter.startTime += cost;
                                } else {
                                    timedCounter.refCount++;
                                }

                                // summarize and reset the counters every five minutes
                                long now = System.currentTimeMillis();
                                // Example: for a counter created at time t, a request at t +
                                // 300001 ms closes the window; a cost total of 1500 over 3
                                // successes averages 500, then all counters reset and createdAt
                                // moves to now.
                                if (now - timedCounter.createdAt > 300 * 1000L) {

                                    JSONObject jsonObject = null;

                                    long avgCost = 0;
                                    // Prevents a division by zero when every request in the window
                                    // failed.
                                    if (timedCounter.count > 0) {
                                        avgCost = timedCounter.startTime / timedCounter.count;
                                    }

                                    jsonObject = new JSONObject();

                                    jsonObject.put("error", timedCounter.refCount);
                                    jsonObject.put("success", timedCounter.count);
                                    jsonObject.put("average_duration", avgCost);
                                    if (NetworkConfig.instance != null && NetworkConfig.instance.optStatus == 1) {
                                        jsonObject.put("has_opt", 1);
                                    }

                                    timedCounter.refCount = 0;
                                    timedCounter.count = 0;
                                    timedCounter.startTime = 0;
                                    timedCounter.createdAt = now;
                                }
                            } else {
                                // The first flagged request creates the counter, passing 1 or 0
                                // for success and failure along with its cost.
                                TimedCounter timedCounter = new TimedCounter(succ ? 1 : 0, succ ? 0 : 1, cost);
                                pstapStats.put("p.pstap.com", timedCounter);
                            }
                        }
                    }
                } catch (Throwable ignored) {
                }

                // Per-host blocking needs optStatus 1 and does not depend on the pstap flag.
                if (NetworkConfig.instance != null && NetworkConfig.instance.optStatus == 1) {
                    try {
                        Uri uri = Uri.parse(url);
                        // getHost can return null, and ConcurrentHashMap rejects null keys, so
                        // such a URL throws here and the catch below swallows it.
                        String hostname = uri.getHost();
                        if (hostStats.containsKey(hostname)) {

                            PoolEntryCounter counter = hostStats.get(hostname);

                            // A dirty counter, set when its host is blocked, stops all further
                            // counting, and nothing in this method clears dirty once it is set.
                            if (counter == null) {
                            } else if (counter.dirty) {
                            } else {

                                // count holds the host's failures and refCount all of its
                                // requests.
                                if (!succ) {
                                    counter.count++;
                                }
                                counter.refCount++;

                                // Blocking needs at least errorThreshold failures (5 by default)
                                // and a failure rate of at least 10 percent.
                                long blockMinErrorCount = 5;
                                long blockMinErrorRate = 10;
                                if (NetworkConfig.instance != null) {
                                    if (NetworkConfig.instance.errorThreshold > 0) {
                                        blockMinErrorCount = NetworkConfig.instance.errorThreshold;
                                    }
                                }

                                if (counter.count >= blockMinErrorCount) {
                                    // The rate is an integer percent: 5 failures in 40 requests
                                    // gives 12, which blocks, while 5 in 60 gives 8, which does
                                    // not; refCount was just incremented, so it is at least 1.
                                    long errorRate = counter.count * 100 / counter.refCount;
                                    if (errorRate >= blockMinErrorRate) {
                                        counter.dirty = true;
                                        counter.refCount = 0;
                                        counter.count = 0;
                                        hostBlockedAt.put(hostname, System.currentTimeMillis());
                                    } else if (counter.refCount > counter.capacity) {
                                        counter.refCount = 0;
                                        counter.count = 0;
                                        counter.dirty = false;
                                    }
                                } else if (counter.refCount > counter.capacity) {
                                    counter.refCount = 0;
                                    counter.count = 0;
                                    counter.dirty = false;
                                }
                            }
                        } else {
                            // A host's first request only creates its counter, with one failure if
                            // that request failed; capacity is 50 unless the config sets a
                            // positive value.
                            int count = 0;
                            if (!succ) {
                                count = 1;
                            }

                            int capacity = 50;
                            if (NetworkConfig.instance != null) {
                                if (NetworkConfig.instance.capacity > 0) {
                                    capacity = NetworkConfig.instance.capacity;
                                }
                            }

                            PoolEntryCounter counter = new PoolEntryCounter(count, capacity);
                            hostStats.put(hostname, counter);
                        }
                    } catch (Throwable ignored) {

                    }
                }
            }
        }
    }
}
