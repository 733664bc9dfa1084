/*
 * Orders map entries by TimedEntry timestamp ascending, returning the sign of the difference, as
 * EntryTimeComparator does.
 */
package app.core;

import java.util.Comparator;
import java.util.Map;

public final class TimestampComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Map.Entry firstEntry = (Map.Entry) first;
        Map.Entry secondEntry = (Map.Entry) second;
        // Values must be TimedEntry instances, or the cast throws. Equal timestamps return 0, so
        // sorting keeps their relative order only if the sort algorithm is stable.
        long diff = ((TimedEntry) firstEntry.getValue()).timestamp - ((TimedEntry) secondEntry.getValue()).timestamp;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }
}
