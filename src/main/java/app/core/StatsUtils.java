package app.core;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class StatsUtils {
    // Returns the i-th percentile of the values, or -1 when it cannot be computed
    public static final long percentile(List<Long> list, int i) {
        Object obj;
        try {
            // Picks the nearest rank in sorted order. For 5 values and i = 90, the index is
            // round(0.9 * 4) = 4, the largest. An empty list or an index past the end throws,
            // which gives -1.
            obj = ((Number) ListUtils4.sorted(list).get((int) Math.round((((double) i) / 100.0d) * ((double) (list.size() - 1))))).longValue();
        } catch (Throwable th) {
            obj = new FailureResult2(th);
        }
        Long fallback = -1L;
        return ((Number) (obj instanceof FailureResult2 ? fallback : obj)).longValue();
    }

    // Runs the function; when debug logging is on, its timing is recorded as well
    public static Object measure(String str, boolean z, String str2, Function0 function0, int i, Object obj) {
        // Bits 2 and 4 of the mask restore the defaults: z false and str2 null.
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            str2 = null;
        }
        // recordTiming gets the start time, not a duration.
        if (LoggerFacade.debugEnabled) {
            long nanoTime = System.nanoTime();
            Object invoke = function0.invoke();
            PerfTimingReporter.instance.recordTiming(str, nanoTime, z, str2);
            return invoke;
        }
        return function0.invoke();
    }
}
