package app.core;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries with TimedEntry values by ascending timestamp; the sign of the difference is
 * returned, not the long narrowed to int.
 */
public final class EntryTimeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Map.Entry entry = (Map.Entry) first;
        Map.Entry entry2 = (Map.Entry) second;
        long diff = ((TimedEntry) entry.getValue()).timestamp - ((TimedEntry) entry2.getValue()).timestamp;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }
}
