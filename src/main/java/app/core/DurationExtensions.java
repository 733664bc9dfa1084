/*
 * Packs a duration into a long whose low bit tags its scale. rawDuration shifts left and leaves
 * bit 0 clear for a value in NANOSECONDS. encodeLong shifts left and sets bit 0 for a value in
 * MILLISECONDS. Each builder keeps values inside its nanosecond bounds in the first form and
 * otherwise falls back to the millisecond form, clamped with coerceIn.
 */
package app.core;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class DurationExtensions
{
    public static final long encodeLong(long value) {
        return (value << 1) + 1L;
    }

    public static final long durationOfMillis(long millis) {
        // Example: 5 millis is in range, so 5 * 1000000 = 5000000 is shifted to 10000000 with bit
        // 0 clear.
        return -4611686018426L <= millis && millis < 4611686018427L ? (millis * 1000000L) << 1 : encodeLong(RangesKt.coerceIn(millis, -4611686018427387903L, 4611686018427387903L));
    }

    public static final long durationOfNanos(long nanos) {
        return -4611686018426999999L <= nanos && nanos < 4611686018427000000L ? rawDuration(nanos) : encodeLong(nanos / 1000000L);
    }

    public static final long rawDuration(long value) {
        return value << 1;
    }

    public static final long durationOfDouble(double value, DurationUnit unit) {
        double normalNanos = TimeUnitConverter.convert(value, unit, DurationUnit.NANOSECONDS);
        // NaN has no long form, so it is rejected before rounding.
        if (Double.isNaN(normalNanos)) {
            throw new IllegalArgumentException("");
        }
        long nanos = MathKt.roundToLong(normalNanos);
        // Out of range, the millisecond value is converted afresh from the original input, not
        // from the rounded nanos.
        return -4611686018426999999L <= nanos && nanos < 4611686018427000000L ? rawDuration(nanos) : durationOfMillis(MathKt.roundToLong(TimeUnitConverter.convert(value, unit, DurationUnit.MILLISECONDS)));
    }

    public static final long durationOfInt(int value, DurationUnit unit) {
        return unit.compareTo(DurationUnit.SECONDS) <= 0 ? rawDuration(DurationUnit.NANOSECONDS.unit.convert((long)value, unit.unit)) : durationOfLong((long)value, unit);
    }

    public static final long durationOfLong(long value, DurationUnit unit) {
        // The nanosecond bound is expressed in the caller's unit, so the range check runs before
        // converting, and both ends are inclusive here.
        long maxNsInUnit = unit.unit.convert(4611686018426999999L, DurationUnit.NANOSECONDS.unit);
        return -maxNsInUnit <= value && value <= maxNsInUnit ? rawDuration(DurationUnit.NANOSECONDS.unit.convert(value, unit.unit)) : encodeLong(RangesKt.coerceIn(DurationUnit.MILLISECONDS.unit.convert(value, unit.unit), -4611686018427387903L, 4611686018427387903L));
    }

}
