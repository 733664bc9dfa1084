/*
 * Keys a shared AggregatedEvent table by the hash of each event's field map, so equal field sets
 * fold into one entry that counts occurrences and gathers non-empty call stacks; report touches
 * the table only while holding its monitor.
 */
package X;

import com.bytedance.pumbaa.inventory.AggregatedEvent;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Folds API calling events into the in-memory aggregates, one per distinct status map.
 */
public final class EventReporter {
    private EventReporter() {
    }

    public static int hashOf(Map<String, Object> statusMap) {
        return statusMap.hashCode();
    }

    public static void report(ApiCallingEvent event, boolean queued) {
        // Map.hashCode sums the entry hashes, so two events with the same pairs in any order get
        // the same key; the copy keeps the event's own map out of the table.
        Map<String, Object> statusMap = new LinkedHashMap<>(event.fields);
        int hash = hashOf(statusMap);
        synchronized (AggregatedEvent.eventsById) {
            AggregatedEvent aggregated = AggregatedEvent.eventsById.get(hash);
            if (aggregated == null) {
                Set<String> callStacks = new LinkedHashSet<>();
                if (event.callStack != null && !event.callStack.isEmpty()) {
                    callStacks.add(event.callStack);
                }
                AggregatedEvent.eventsById.put(hash, new AggregatedEvent(1, statusMap, callStacks, hash));
            } else {
                aggregated.count++;
                if (event.callStack != null && !event.callStack.isEmpty()) {
                    aggregated.callStacks.add(event.callStack);
                }
            }
        }
    }
}
