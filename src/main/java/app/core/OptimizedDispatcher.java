/*
 * Scores each configured target host from recorded samples and sends each request to the host with
 * the highest score. The constructor turns "coefficient" into a 50-slot weight curve. After the
 * superclass handles a finished request, every host's score is recomputed as a weighted sum over
 * its inherited sample deque. dispatch reads those scores under each HostStats lock.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OptimizedDispatcher extends HostFailureStrategy {

    /**
     * One weight per sample position, so at most 50 samples of a deque ever count.
     */
    public volatile List<Double> weights = new ArrayList<> (Collections.nCopies(50, 0.0));
    public volatile Map<String, HostStats> hostStats = new LinkedHashMap<>();

    public OptimizedDispatcher(JSONObject json) {
        super(StrategyType.OPTIMIZED_DISPATCH_STRATEGY, json);
        JSONArray hostArray = json.optJSONArray("target_hosts");
        if (hostArray != null) {
            for (int i = 0; i < hostArray.length(); i++) {
                String host = hostArray.optString(i);
                if (!TextUtils.isEmpty(host)) {
                    hostStats.put(host, new HostStats());
                }
            }
        }
        double coefficient = json.optDouble("coefficient", 0);
        double a = 1 - coefficient;
        // Every tenth slot from 49 down gets a, and a is squared at each step; with coefficient
        // 0.5, slot 49 is 0.5, 39 is 0.25, 29 is 0.0625, 19 is about 0.0039 and 9 is about
        // 0.000015, while coefficient 0 makes every weight 1.
        for (int i = weights.size() - 1; i >= 0; i = i - 10) {
            weights.set(i, a);
            a = a * a;
        }
        // The stepping loop never reaches slot 0, so it is still 0 here and takes a to the 32nd
        // power.
        if (weights.get(0) == 0) {
            weights.set(0, a);
        }

        // linear interpolation between every tenth weight
        for (int i = weights.size() - 1; i >= 0; i = i - 10) {
            // Each pass fills the nine slots between two anchors linearly, e.g. slot 40 becomes
            // 0.25 + (0.5 - 0.25) / 10 = 0.275; the last pass clamps to slot 0 and spreads slots 1
            // to 8 over nine steps.
            int firstPos = i - 10 < 0 ? 0 : i - 10;
            double s = weights.get(i) - weights.get(firstPos);
            double avg = s / (i - firstPos);
            while (firstPos + 1 < i) {
                weights.set(firstPos + 1, weights.get(firstPos) + avg);
                firstPos++;
            }
        }
    }

    @Override
    public final void dispatch(DispatchRequest request, DispatchCallback callback) {
        String selectedHost = null;
        Uri requestUri = request.uri;
        selectedHost = requestUri.getHost();

        List<Map.Entry<String, HostStats>> firstHostPairs = new ArrayList<>(hostStats.entrySet());
        if (!firstHostPairs.isEmpty()) {
            int firstHostIndex = 0;
            // With useDefaultHost the scan starts at the request's host if it is a target,
            // otherwise at the first configured host.
            if (useDefaultHost.get()) {
                for (int i = 0; i < firstHostPairs.size(); i++) {
                    if (firstHostPairs.get(i).getKey().equals(requestUri.getHost())) {
                        firstHostIndex = i;
                        break;
                    }
                }
            }
            if (firstHostIndex >= 0) {
                double maxResult = Double.NEGATIVE_INFINITY;
                for (int i = 0; i < firstHostPairs.size(); i++) {
                    // Only a strictly greater score replaces the best, so ties go to the first
                    // host in scan order; with three hosts and the request host at index 2, the
                    // order is 2, 0, 1.
                    int hostListIndex = (firstHostIndex + i) % firstHostPairs.size();
                    Map.Entry<String, HostStats> entry = firstHostPairs.get(hostListIndex);
                    HostStats hostStats = entry.getValue();
                    synchronized (hostStats.lock) {
                        double score = hostStats.score;
                        if (score > maxResult) {
                            maxResult = score;
                            selectedHost = entry.getKey();
                        }
                    }
                }
            }
        }

        // With no target hosts, selectedHost is still the request's own host.
        if (!TextUtils.isEmpty(selectedHost)) {
            request.setHost(selectedHost);
        }
    }

    @Override
    public final void onRequestFinished(String host, int statusCode, MetricsBundle metricsBundle) {
        super.onRequestFinished(host, statusCode, metricsBundle);
        // Scores for every target host are rebuilt, not just the host that finished; hosts without
        // a deque keep their previous score.
        for (Map.Entry<String, HostStats> entry : hostStats.entrySet()) {
            String hostName = entry.getKey();
            if (hostDeques.containsKey(hostName)) {
                LinkedBlockingDeque<Sample> currentDeque = hostDeques.get(hostName);
                if (currentDeque != null) {
                    // Walks from the deque's tail toward its head, pairing the tail sample with
                    // weight 49 and the next with 48, and stops after 50; with coefficient 0.5,
                    // two tail samples of value 1 score 0.5 + 0.475 = 0.975.
                    Iterator<Sample> iter = currentDeque.descendingIterator();
                    double currentScoreFromDeque = 0;
                    int weightPos = weights.size() - 1;
                    while (iter.hasNext() && weightPos >= 0) {
                        Sample sample = iter.next();
                        currentScoreFromDeque = currentScoreFromDeque + sample.value * weights.get(weightPos);
                        weightPos--;
                    }
                    HostStats hostStats = entry.getValue();
                    // Written under the same lock that dispatch reads with.
                    synchronized (hostStats.lock) {
                        hostStats.score = currentScoreFromDeque;
                    }
                }
            }
        }
    }
}
