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
}
