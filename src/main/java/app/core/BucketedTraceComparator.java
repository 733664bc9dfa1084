/*
 * A raw Comparator for sorting Triple rows; the divisor given at construction sets the bucket
 * width for every comparison.
 */
package app.core;

import kotlin.Triple;

import java.util.Comparator;

// Orders trace rows by values bucketed through division by the divisor: first the start,
// then the end.
public final class BucketedTraceComparator<T> implements Comparator {
    public final double divisor;

    public BucketedTraceComparator(double scale) {
        this.divisor = scale;
    }

    /**
     * Both arguments must be trace rows (kotlin Triple of name, start, end), or a ClassCastException is thrown. Division
     * truncates toward zero, so with divisor 10, values 25 and 29 both bucket to 2 and compare
     * equal.
     */
    @Override
    public final int compare(Object a, Object b) {
        Triple messageA = (Triple) a;
        Triple messageB = (Triple) b;

        // Values straddling zero share one bucket: with divisor 10, both -5 and 5 give 0. A
        // quotient beyond int range clamps to Integer.MAX_VALUE or MIN_VALUE, and a zero divisor
        // turns every positive value into MAX_VALUE.
        int aCount = (int)(((Number) messageA.getSecond()).doubleValue() / divisor);
        int bCount = (int)(((Number) messageB.getSecond()).doubleValue() / divisor);
        int aRatio = (int)(((Number) messageA.getThird()).doubleValue() / divisor);
        int bRatio = (int)(((Number) messageB.getThird()).doubleValue() / divisor);

        // Only the sign is returned, never the raw difference.
        int countDiff = aCount - bCount;
        if (countDiff > 0) {
            return 1;
        } else if (countDiff < 0) {
            return -1;
        }
        // Reached only when the starts share a bucket. Example with divisor 10: starts 12 and 17
        // both give 1, ends 40 and 33 give 4 and 3, so the first row sorts after the second.
        int ratioDiff = aRatio - bRatio;
        if (ratioDiff > 0) {
            return 1;
        } else if (ratioDiff < 0) {
            return -1;
        } else {
            return 0;
        }
    }
}
