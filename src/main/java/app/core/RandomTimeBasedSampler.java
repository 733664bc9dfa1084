/*
 * Decides whether sampling is on by testing the current time against repeating windows and drawing
 * a SecureRandom outcome at most once per window; the four settings are fixed at construction,
 * while the period start, decision and count are mutable state that isEnabled updates.
 */
package app.core;

import java.security.SecureRandom;

/**
 * Periods of periodDurationMillis repeat every periodTimeOffsetMillis + periodDurationMillis,
 * the first one starting periodTimeOffsetMillis after creation. Within a period the first check
 * draws with periodProbability and later checks keep that outcome.
 */
public final class RandomTimeBasedSampler extends BaseStrategy {
    public final long periodTimeOffsetMillis;
    public final long periodDurationMillis;
    public final float periodProbability;
    public final int sampleCountSize;
    /**
     * Anchor of the schedule; isEnabled measures every later period from it and never moves it.
     */
    public long nextPeriodStartMillis;

    public long lastPeriodStartMillis;
    /**
     * Holds the raw probability until a period's first draw, then 1 or -1.
     */
    public float sampleDecision;
    public int sampleCount;


    public RandomTimeBasedSampler(long periodTimeOffsetMillis, long periodDurationMillis, float sampleProbability, int sampleCountSize) {
        super(4);
        this.periodTimeOffsetMillis = periodTimeOffsetMillis;
        this.periodDurationMillis = periodDurationMillis;
        this.periodProbability = sampleProbability;
        this.sampleCountSize = sampleCountSize;

        nextPeriodStartMillis = SystemTimestampSource.INSTANCE.getTimestamp() + periodTimeOffsetMillis;
        sampleCount = sampleCountSize;
        // Starting equal to the anchor means the first period uses these initial values without a
        // reset.
        lastPeriodStartMillis = nextPeriodStartMillis;
        sampleDecision = periodProbability;
    }

    @Override
    public boolean isEnabled() {
        long now = System.currentTimeMillis();

        // Before the first period begins, sampling is off and no state changes.
        if (now < nextPeriodStartMillis) {
            return false;
        }
        // find current period
        long currentPeriodStart = nextPeriodStartMillis + (periodDurationMillis + periodTimeOffsetMillis) * ((now - nextPeriodStartMillis) / (periodDurationMillis + periodTimeOffsetMillis));

        // currentPeriodStart was rounded down to a cycle boundary, the cycle being offset plus
        // duration: with offset 1000, duration 500, anchor 10000 and now 12700, 2700/1500 is 1, so
        // the start is 11500; a zero cycle throws ArithmeticException. Entering a later period
        // restores count and probability.
        if (currentPeriodStart > lastPeriodStartMillis) {
            // reset sampleCount
            sampleCount = sampleCountSize;
            lastPeriodStartMillis = currentPeriodStart;
            sampleDecision = periodProbability;
        }

        // Since nextFloat is always below 1, a stored 1 keeps passing and a stored -1 keeps
        // failing.
        sampleDecision = new SecureRandom().nextFloat() <= sampleDecision ? 1 : -1;
        long periodEndTime = (currentPeriodStart + periodDurationMillis);
        // Time is re-read after the draw; in the example above the window ends at 12000, so 12700
        // lies in the gap and the result is false.
        now = System.currentTimeMillis();
        return currentPeriodStart <= now && now <= periodEndTime && sampleCount > 0 && sampleDecision == 1;
    }

    @Override
    public String toString() {
        return "RandomTimeBased(periodTimeOffsetMillis=" + this.periodTimeOffsetMillis + ", periodDurationMillis=" + this.periodDurationMillis + ", periodProbability=" + this.periodProbability + ", sampleCountSize=" + this.sampleCountSize + ")";
    }

    /**
     * Hash and equality use only the four settings, never the period state, so samplers built
     * alike compare equal whatever they have sampled.
     */
    @Override
    public int hashCode() {
        int result = (int) (this.periodTimeOffsetMillis ^ this.periodTimeOffsetMillis >>> 32);
        result = result * 31 + (int) (this.periodDurationMillis ^ this.periodDurationMillis >>> 32);
        result = result * 31 + Float.floatToIntBits(this.periodProbability);
        result = result * 31 + this.sampleCountSize;
        return result;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RandomTimeBasedSampler)) {
            return false;
        } else {
            RandomTimeBasedSampler other = (RandomTimeBasedSampler) o;
            if (this.periodTimeOffsetMillis != other.periodTimeOffsetMillis) {
                return false;
            } else if (this.periodDurationMillis != other.periodDurationMillis) {
                return false;
            } else if (Float.compare(this.periodProbability, other.periodProbability) != 0) {
                return false;
            } else {
                return this.sampleCountSize == other.sampleCountSize;
            }
        }
    }
}
