/*
 * A two-argument function that maps its first argument to a PreloadEntry through mapper. It fills
 * in a missing end time in place from the second argument, records the entry's times with
 * PreloadStats and returns the same entry.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecordTimestampUpdater extends Lambda implements Function2 {
    public final Function mapper;
    public RecordTimestampUpdater(Function function) {
        super(2);
        this.mapper = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj2).longValue();
        PreloadEntry preloadEntry = (PreloadEntry) this.mapper.apply(obj);
        long j = preloadEntry.startTime;
        // The end time is set only when the entry has started, has no end yet and the given time
        // is positive. For example, start 100, end 0 and time 250 set the end to 250, while an
        // existing end of 180 is kept.
        if (j > 0 && preloadEntry.endTime <= 0 && longValue > 0) {
            preloadEntry.endTime = longValue;
        }
        PreloadStats.record(preloadEntry.endTime, j, preloadEntry.key);
        return preloadEntry;
    }
}
