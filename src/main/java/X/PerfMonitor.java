/*
 * Keeps or drops each performance event by a random draw against the rate for its name, and hands
 * kept events to the gateway when one is set.
 */
package X;

import com.bytedance.pumbaa.hybrid.external.gateway.IHybridExternalGateway;

import java.util.Collections;
import java.util.Map;

import kotlin.random.Random;

import org.json.JSONObject;

/**
 * Performance events of the hybrid SDK, sampled per event name and sent through the gateway. An
 * event with no rate is not sent.
 */
public final class PerfMonitor {
    /**
     * Volatile, so a map assigned on one thread is seen by threads that report.
     */
    public static volatile Map<String, Double> sampleRate = Collections.emptyMap();

    private PerfMonitor() {
    }

    public static void report(String eventName, JSONObject category, JSONObject metric) {
        // Read once into a local, so a map swapped in during the call cannot change between the
        // null check and get.
        Map<String, Double> rates = sampleRate;
        Double rate = rates == null ? null : rates.get(eventName);
        // nextDouble lies in [0, 1). A rate of 0.25 sends about one event in four, 1.0 or more
        // sends all, and 0 or less sends none.
        if (rate == null || Random.Default.nextDouble() >= rate) {
            return;
        }
        // With no gateway set, a sampled event is dropped.
        IHybridExternalGateway gateway = HybridContextHolder.getGateway();
        if (gateway != null) {
            gateway.monitorEvent(eventName, metric, category, null);
        }
    }
}
