/*
 * Fluent builder: add returns this so calls chain. A repeated key overwrites its value but keeps
 * its first position.
 */
package X;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the string parameters of an analytics event, in insertion order.
 */
public final class ChainedEventParams {
    public final Map<String, String> map = new LinkedHashMap<>();

    public ChainedEventParams add(String key, String value) {
        map.put(key, value);
        return this;
    }
}
