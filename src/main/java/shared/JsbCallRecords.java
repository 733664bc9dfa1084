/*
 * Static concurrent map; putting a record under an existing method name replaces the earlier
 * record.
 */
package shared;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest call of each JSB method still running, by method name.
 */
public final class JsbCallRecords {
    public static final Map<String, JsbCallRecord> records = new ConcurrentHashMap<>();

    private JsbCallRecords() {
    }
}
