/*
 * A ResultBase value carrying a delay time, whose equality, hash and string form all depend only
 * on delayTime.
 */
package app.core;

public final class RemainingOverlapTime extends ResultBase {
    public final long delayTime;

    public final int hashCode() {
        long j = this.delayTime;
        // Folds the high 32 bits into the low ones, as Long.hashCode does; a delayTime of 5 hashes
        // to 5.
        return (int) (j ^ (j >>> 32));
    }

    public final String toString() {
        return "RemainingOverlapTime(delayTime=" + this.delayTime + ')';
    }

    public RemainingOverlapTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemainingOverlapTime)) {
            return false;
        }
        RemainingOverlapTime overlapTime = (RemainingOverlapTime) other;
        return this.delayTime == overlapTime.delayTime;
    }
}
