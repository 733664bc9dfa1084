/*
 * Routes requests among configured target hosts, moving traffic off hosts that are forbidden and
 * bringing them back once their forbid duration has passed. The constructor builds one HostState
 * per entry in the JSON "target_hosts" list. Each dispatch first clears expired forbids, then
 * picks a preferred host, and only if that host is forbidden looks for a non-forbidden one, either
 * the first in config order or a random one. The chosen host is written into the request and kept
 * in selectedHost, and switched records whether it differs from the request's own host.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConservativeDispatcher extends HostFailureStrategy implements HostSelector {

    public final AtomicInteger leastSample = new AtomicInteger(Integer.MAX_VALUE);
    public final AtomicBoolean randomSelect = new AtomicBoolean(false);
    public final AtomicBoolean switched = new AtomicBoolean(false);
    /**
     * Keyed by host in config order; that order decides the fallback preferred host and which
     * non-forbidden host wins when random selection is off.
     */
    public volatile Map<String, HostState> hostStates = new LinkedHashMap<>();
    /**
     * Host picked by the last dispatch; in random mode it is reused while it stays available, so
     * consecutive requests keep the same host.
     */
    public volatile String selectedHost;

    public ConservativeDispatcher(JSONObject json) {
        super(StrategyType.CONSERVATIVE_DISPATCH_STRATEGY, json);
        int leastSamples = json.optInt("least_sample", 0);
        // A missing, zero or negative least_sample is clamped to 1.
        if (leastSamples < 1) {
            leastSample.set(1);
        } else {
            leastSample.set(leastSamples);
        }

        // randomSelect
        // 1: select randomly
        int randomSelectValue = json.optInt("random_select", -1);
        // An absent random_select keeps the default false; any value other than 1 turns it off.
        if (randomSelectValue != -1) {
            randomSelect.set(randomSelectValue == 1);
        }
        // forbidDuration
        int forbidDuration = json.optInt("forbid_duration", 0);
        // targetHosts
        JSONArray targetHostsArray = json.optJSONArray("target_hosts");
        if (targetHostsArray != null) {
            for (int j = 0; j < targetHostsArray.length(); j++) {
                String host = targetHostsArray.optString(j);
                if (!TextUtils.isEmpty(host)) {
                    HostState hostState = new HostState();
                    // Only a positive forbid_duration overrides the HostState default; it is in
                    // seconds, since dispatch compares it against elapsed whole seconds.
                    if (forbidDuration > 0) {
                        hostState.forbidDuration = forbidDuration;
                    }
                    // A duplicate host replaces its earlier HostState but keeps its original
                    // position in the LinkedHashMap.
                    hostStates.put(host, hostState);
                }
            }
        }
        // Points the inherited circuitBreaker field at this instance.
        circuitBreaker = this;
    }

    @Override
    public final void dispatch(DispatchRequest request, DispatchCallback callback) {
        Uri uri = request.uri;
        for (Map.Entry<String, HostState> entry : hostStates.entrySet()) {
            HostState hostState = entry.getValue();
            if (hostState.forbidden) {
                // forbid time
                synchronized (hostState.lock) {
                    // Elapsed time is truncated to whole seconds and must exceed the duration:
                    // with forbidDuration 10, a host forbidden 10.9 s ago stays forbidden, and one
                    // forbidden 11 s ago is cleared along with its fail count.
                    long currentTimeSeconds = (System.currentTimeMillis() - hostState.forbidTime) / 1000;
                    if (currentTimeSeconds > hostState.forbidDuration) {
                        hostState.forbidden = false;
                        hostState.failCount = 0;
                    }
                }
            }
        }
        List<String> availableHosts = new ArrayList<>();

        // preference hosts
        String preferenceHost = null;
        String switchedToHost = null;
        // The request's own host is preferred only when useDefaultHost is set and that host is a
        // configured target; otherwise the first configured host is used, and an empty map leaves
        // both null so the request is not rewritten.
        if (useDefaultHost.get() && hostStates.containsKey(uri.getHost())) {
            preferenceHost = uri.getHost();
            switchedToHost = uri.getHost();
        } else {
            for (Map.Entry<String, HostState> entry : hostStates.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    preferenceHost = entry.getKey();
                    switchedToHost = entry.getKey();
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(preferenceHost)) {
            HostState hostState = hostStates.get(preferenceHost);
            // A non-forbidden preferred host is used as is; the search runs only when it is
            // forbidden, and if every host is forbidden the forbidden preferred host is kept.
            if (hostState.forbidden) {
                List<String> allHosts = new ArrayList<>();
                boolean usePreferenceHost = false;
                for (Map.Entry<String, HostState> entry : hostStates.entrySet()) {
                    // Hosts from the request's own host onward go straight into availableHosts,
                    // and earlier ones go into allHosts, which is appended afterwards; e.g.
                    // targets A, B, C with request host B and only B forbidden give C, then A.
                    if (!usePreferenceHost && TextUtils.equals(entry.getKey(), uri.getHost())) {
                        usePreferenceHost = true;
                    }

                    if (!entry.getValue().forbidden) {
                        if (!randomSelect.get()) {
                            // Without random selection, the first non-forbidden host in config
                            // order wins and the scan stops.
                            switchedToHost = entry.getKey();
                            break;
                        } else {
                            // 如果是 randomSelect == true 的情况就要把所有 not forbidden 的
                            // host 都收集起来
                            if (!usePreferenceHost) {
                                allHosts.add(entry.getKey());
                            } else {
                                availableHosts.add(entry.getKey());
                            }
                        }
                    }
                }
                if (randomSelect.get()) {
                    availableHosts.addAll(allHosts);
                }
            }
        }

        // Random mode keeps the previously selected host if it is still available, and only
        // otherwise draws uniformly from the list.
        if (randomSelect.get() && availableHosts.size() > 0) {
            boolean selected = false;
            for (String availableHost : availableHosts) {
                if (availableHost.equals(selectedHost)) {
                    switchedToHost = selectedHost;
                    selected = true;
                    break;
                }
            }
            if (!selected) {
                Random random = new Random();
                int index = random.nextInt(availableHosts.size());
                if (index >= 0 && index < availableHosts.size()) {
                    switchedToHost = availableHosts.get(index);
                }
            }
        }

        // Stored even when null, so a dispatch with no target clears the remembered host.
        selectedHost = switchedToHost;
        if (!TextUtils.isEmpty(switchedToHost)) {
            // switched is shared by all requests, so isSwitched reflects only the most recent
            // dispatch.
            switched.set(!TextUtils.equals(uri.getHost(), switchedToHost));
            request.setHost(switchedToHost);
        } else {
            switched.set(false);
        }
    }

    @Override
    public final boolean isSwitched() {
        return switched.get();
    }

    @Override
    public final void onRequestFinished(String host, int statusCode, MetricsBundle metricsBundle) {
        super.onRequestFinished(host, statusCode, metricsBundle);
    }
}
