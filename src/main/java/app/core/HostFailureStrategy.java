/*
 * Tracks request outcomes for configured target hosts and feeds them to a per-host failure
 * counter. The constructor seeds one success sample per host and reads the monitored error codes
 * and the use_default_host flag. onRequestFinished turns each finished request to a monitored host
 * into a success or failure sample and keeps a bounded history. When a ConservativeDispatcher is
 * set as circuitBreaker, it also updates that host's HostState under the state's lock. dispatch
 * does nothing, so the strategy acts only through these callbacks.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;

import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class HostFailureStrategy extends DispatchStrategy {
    /**
     * Codes that force a failure sample and mark the cross-domain race broken, even when the code
     * is positive.
     */
    public final ConcurrentSkipListSet<Integer> errorCodesToMonit = new ConcurrentSkipListSet<>();
    public final AtomicBoolean useDefaultHost;
    public final ConcurrentMap<String, LinkedBlockingDeque<Sample>> hostDeques;
    public HostSelector circuitBreaker;

    /**
     * jSONObject must be non-null; it is read without a check.
     */
    public HostFailureStrategy(StrategyType strategyType, JSONObject jSONObject) {
        super(strategyType);
        this.useDefaultHost = new AtomicBoolean(true);
        this.hostDeques = new ConcurrentHashMap();
        this.circuitBreaker = null;
        JSONArray optJSONArray = jSONObject.optJSONArray("target_hosts");
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                String optString = optJSONArray.optString(i);
                if (!TextUtils.isEmpty(optString)) {
                    LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
                    linkedBlockingDeque.offer(Sample.REQUEST_END_WITH_SUCCESS);
                    this.hostDeques.put(optString, linkedBlockingDeque);
                }
            }
        }
        JSONArray optJSONArray2 = jSONObject.optJSONArray("error_code");
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                int optInt = optJSONArray2.optInt(i2, -1);
                if (optInt != -1) {
                    this.errorCodesToMonit.add(optInt);
                }
            }
        }
        // use_default_host stays true unless the key is present: a value of 1 sets true, and any
        // other value except -1 sets false.
        int optInt2 = jSONObject.optInt("use_default_host", -1);
        if (optInt2 != -1) {
            this.useDefaultHost.set(optInt2 == 1);
        }
    }

    @Override
    public void onRequestFinished(String str, int i, ConnectionInfo2 connectionInfo) {
        Sample sample;
        Uri parse = Uri.parse(str);
        for (Map.Entry entry : this.hostDeques.entrySet()) {
            if (parse.getHost() != null) {
                if (((String) entry.getKey()).equals(parse.getHost())) {
                    // A positive code counts as success; zero or a negative code counts as
                    // failure.
                    if (i > 0) {
                        sample = Sample.REQUEST_END_WITH_SUCCESS;
                    } else {
                        sample = Sample.REQUEST_END_WITH_FAILURE;
                    }
                    if (this.errorCodesToMonit.contains(i)) {
                        sample = Sample.REQUEST_END_WITH_FAILURE;
                        URLDispatcher.inst().tryMarkCrossDomainRaceDispatchBroken(connectionInfo);
                    }
                    Deque deque = (Deque) entry.getValue();
                    Object key = entry.getKey();
                    // Keep only the most recent samples per host.
                    if (deque.size() > 50) {
                        deque.pollFirst();
                    }
                    if (this.circuitBreaker != null) {
                        if (sample == Sample.REQUEST_END_WITH_SUCCESS) {
                            // A success wipes the history, so the deque then holds just that
                            // success.
                            deque.clear();
                        }
                        // circuitBreaker is assumed to be a ConservativeDispatcher; any other
                        // HostSelector would fail this cast.
                        ConservativeDispatcher conservativeDispatcher = (ConservativeDispatcher) this.circuitBreaker;
                        // Hosts without a HostState entry only get their sample recorded.
                        if (conservativeDispatcher.hostStates.containsKey(key)) {
                            HostState hostState = (HostState) conservativeDispatcher.hostStates.get(key);
                            synchronized (hostState.lock) {
                                if (sample == Sample.REQUEST_END_WITH_FAILURE) {
                                    hostState.failureCount++;
                                } else if (sample == Sample.REQUEST_END_WITH_SUCCESS) {
                                    hostState.broken = false;
                                    hostState.failureCount = 0;
                                }
                                // Consecutive failures trip the breaker: with leastSample 3, the
                                // third failure in a row sets broken and brokenTime, and any
                                // success in between resets the count to 0.
                                if (!hostState.broken && hostState.failureCount >= conservativeDispatcher.leastSample.get()) {
                                    hostState.broken = true;
                                    hostState.brokenTime = System.currentTimeMillis();
                                }
                            }
                        }
                    }
                    deque.offerLast(sample);
                }
            }
        }
    }

    @Override
    public void dispatch(DispatchRequest dispatchRequest, DispatchCallback dispatchCallback) {
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
