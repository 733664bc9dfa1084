/*
 * Inclusive range of longs from `first` to `last`; it is empty when `first` exceeds `last`.
 */
package app.core;

public final class LongRange extends LongSpan implements BoundedRange {
    public static final CompanionStub16 Companion = new CompanionStub16(null);

    static {
        new LongRange(1L, 0L);
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    @Override
    public final Comparable getEndInclusive() {
        return this.last;
    }

    @Override
    public final Comparable getStart() {
        return this.first;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LongRange)) {
            return false;
        }
        // All empty ranges are equal whatever their bounds, so 5..1 equals 1..0; otherwise both
        // bounds must match.
        if (!isEmpty() || !((LongRange) other).isEmpty()) {
            long j = this.first;
            LongRange longRange = (LongRange) other;
            if (!(j == longRange.first && this.last == longRange.last)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Empty ranges share -1 so that the hash agrees with `equals`.
        if (isEmpty()) {
            return -1;
        }
        long j = this.first;
        long j2 = this.last;
        // Each long is folded to 32 bits by xoring its halves; for example, 0..3 hashes to 0*31 +
        // 3 = 3.
        return (int) ((((j >>> 32) ^ j) * 31) + (j2 ^ (j2 >>> 32)));
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive);
    }
}
