/*
 * Per-source progress record whose last time point is compared with a size or duration threshold
 * to decide readiness.
 */
package app.core;

import java.util.List;

public final class MediaState {
    public String key;
    public long limitSize;
    public String filePath;
    public List<TimePoint> timePoints;
    public long duration;
    public CacheTaskInfo cacheTask;

    public final boolean isReady() {
        long limit = this.limitSize;
        // The threshold is the smaller of limitSize and duration when the limit is positive, and
        // duration otherwise; for example, limit 3000 and duration 5000 give 3000.
        long threshold = limit > 0 ? Math.min(limit, this.duration) : this.duration;
        TimePoint timePoint = null;
        List list = this.timePoints;
        if (list != null) {
            timePoint = (TimePoint) list.get(this.timePoints.size() - 1);
        }

        // A non-null cacheTask makes the state ready. Without one, readiness needs a last point, a
        // positive duration, and a position at or past the threshold.
        return this.cacheTask == null && (timePoint == null || this.duration <= 0 || timePoint.position < threshold) ? false : true;
    }

    public final long getLastTime() {
        long j = 0;
        if (this.timePoints != null && this.timePoints.size() > 0) {
            j = ((TimePoint) this.timePoints.get(this.timePoints.size() - 1)).position;
        }
        return j;
    }
}
