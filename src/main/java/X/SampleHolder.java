/*
 * Holds sample rates in a nested concurrent map, from kind to event id to rate, and turns a rate
 * into a random sampling decision on each call.
 */
package X;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sample rates of the API calling inventory, per kind ("api", "stack") and event id.
 */
public final class SampleHolder {
    public static final Map<String, Map<String, Double>> samples = new ConcurrentHashMap<>();

    private SampleHolder() {
    }

    /**
     * The sample rate of an event id for one kind: its own rate, else the kind's "default", else 0.
     */
    public static double sampleRate(String kind, String eventId) {
        Map<String, Double> rates = samples.get(kind);
        if (rates == null) {
            return 0.0;
        }
        // Example: with api = {default: 0.1, open: 1.0}, event open gives 1.0, event close falls
        // back to 0.1, and kind stack, having no map, gives 0.
        Double rate = rates.get(eventId);
        if (rate == null) {
            rate = rates.get("default");
        }
        return rate == null ? 0.0 : rate;
    }

    /**
     * A shorthand for the api kind.
     */
    public static double sampleRate(String eventId) {
        return sampleRate("api", eventId);
    }

    public static boolean isSampled(String kind, String eventId) {
        // Math.random is in [0, 1), so a rate of 0 never samples and a rate of 1 or more always
        // does.
        return Math.random() < sampleRate(kind, eventId);
    }
}
