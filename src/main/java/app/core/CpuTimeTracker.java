/*
 * Keeps StackTraceInfo entries keyed by Integer and, on a stop, passes each still-valid entry to
 * the subclass's onEntry with the window from the previous stop to now. A flush happens only when
 * the map is non-empty and at least 600000 ms (ten minutes) have passed since lastTime, which
 * starts at 0 and is updated on every stop either way.
 */
package app.core;

import com.bytedance.apm.core.ActivityLifeObserver;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CpuTimeTracker<T extends StackTraceInfo> implements RecordEventListener {
    public long lastTime;
    public final ConcurrentHashMap<Integer, T> entries = new ConcurrentHashMap<>();
    public final String name;
    public boolean foreground;

    public CpuTimeTracker(String str) {
        this.name = str;
        this.foreground = ActivityLifeObserver.getInstance().isForeground();
    }

    @Override
    public final void onStop() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.entries.size() != 0 && currentTimeMillis - this.lastTime >= 600000) {
            flushExpired(this.lastTime, currentTimeMillis);
        }
        this.lastTime = currentTimeMillis;
    }

    public abstract void onEntry(T t, long start, long end);

    public void flushExpired(long start, long end) {
        Iterator<Map.Entry<Integer, T>> entries = this.entries.entrySet().iterator();
        while (entries.hasNext()) {
            T stackTraceInfoVar = entries.next().getValue();
            long duration = stackTraceInfoVar.durationMillis;
            // Example for a window of 1000 to 2000: an entry with duration 500 and timestamp 1500
            // is removed by the first test, while one with duration 0 and timestamp 1800 skips
            // both removals and is reported, since 2000 >= 1800.
            if (0 < duration && duration < stackTraceInfoVar.timestampMillis) {
                entries.remove();
            } else if (0 < duration && duration < start) {
                entries.remove();
            } else if (end >= stackTraceInfoVar.timestampMillis) {
                onEntry(stackTraceInfoVar, start, end);
            }
        }
    }
}
