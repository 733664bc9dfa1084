/*
 * Timing and velocity shared by an EdgeScrollListener and its AutoScroller.
 */
package app.core;

public final class ScrollState {
    public long startTime = Long.MIN_VALUE;
    public long endTime = -1;
    public long lastTime;
    public float pointerX;
    public float pointerY;
    public float ratio;
    public int elapsed;
    public int duration;
    public int maxDuration;

    /**
     * During ramp-up, alpha climbs from 0 to 0.5 over duration (0.25 at 250 ms of 500). After
     * endTime it moves from 1 - ratio to 1 over elapsed ms.
     */
    public final float computeAlpha(long time) {
        long start = this.startTime;
        if (time < start) {
            return 0.0f;
        }
        long end = this.endTime;
        if (end < 0 || time < end) {
            return EdgeScrollListener.clamp((float) (time - start) / this.duration, 0.0f, 1.0f) * 0.5f;
        }
        return ((1.0f - this.ratio) + (this.ratio * EdgeScrollListener.clamp(((float) (time - end)) / this.elapsed, 0.0f, 1.0f)));
    }
}
