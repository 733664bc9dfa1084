/*
 * collect adds its own entries to the map it is handed.
 */
package X;

import java.util.Map;

/**
 * Watcher of sensitive API calls registered with the API calling service: adds its fields to
 * each monitored call.
 */
public interface ApiCallingMonitor {
    void collect(Map<String, Object> fields);
}
