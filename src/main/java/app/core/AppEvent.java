/*
 * Event record kept in a small shared free list. recycle() resets every field to its default,
 * zeroes the timing anchors in place and pushes the instance onto a list linked through
 * nextInPool, under poolLock. poolHead and poolSize are static, so all callers share one pool.
 * toString prints the end anchor's span divided by 1,000,000.
 */
package app.core;

import java.util.Map;

public final class AppEvent {
    public static final Object poolLock = new Object();
    public static int poolSize;
    public Throwable throwable;
    public AppEvent nextInPool;
    public String eventType = "unknown";
    /**
     * This object survives recycling, because recycle zeroes its anchors and flags instead of
     * replacing it.
     */
    public EventTiming timing = new EventTiming();
    public CertRequest context;
    public int status;
    public String message;
    public EventLevel level = EventLevel.INFO;
    public Map<String, Object> extraMap;

    public static AppEvent poolHead;

    public final void recycle() {
        this.context = null;
        this.eventType = "unknown";
        this.status = 0;
        this.message = null;
        this.level = EventLevel.INFO;
        this.throwable = null;
        this.extraMap = null;
        final EventTiming timing = this.timing;
        final TimeAnchor begin = timing.begin;
        final TimeAnchor end = timing.end;
        final TimeAnchor cost = timing.cost;
        begin.start = 0L;
        end.start = 0L;
        cost.start = 0L;
        begin.stop = 0L;
        end.stop = 0L;
        cost.stop = 0L;
        timing.sampled = false;
        timing.reported = false;
        // Return this instance to the shared pool, capped at 50 entries
        synchronized (AppEvent.poolLock) {
            // When the pool is full the instance is not linked; for example, with poolSize already
            // 50 it stays off the list and the count is unchanged.
            if (AppEvent.poolSize < 50) {
                this.nextInPool = AppEvent.poolHead;
                AppEvent.poolHead = this;
                ++AppEvent.poolSize;
            }
        }
    }

    @Override
    public final String toString() {
        final String value = String.valueOf(this.context);
        final String eventType = this.eventType;
        final int status = this.status;
        final String message = this.message;
        final TimeAnchor end = this.timing.end;
        return "Event(context=" + value + ", eventType='" + eventType + "', status=" + status + ", msg=" + message + ", timeAnchor=" + (end.stop - end.start) / 1000000.0f + ", eventLevel=" + this.level + ", stack=" + this.throwable + ", extraMap=" + this.extraMap + ")";
    }
}
