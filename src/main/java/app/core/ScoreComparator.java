package app.core;

import java.util.Comparator;

// Orders by values bucketed through division by the divisor: first callsReceived,
// then totalScore.
public final class ScoreComparator<T> implements Comparator {
    public final double divisor;

    public ScoreComparator(double scale) {
        this.divisor = scale;
    }

    /**
     * Both arguments must be NotificationMessage, or a ClassCastException is thrown. Division
     * truncates toward zero, so with divisor 10, values 25 and 29 both bucket to 2 and compare
     * equal.
     */
    @Override
    public final int compare(Object a, Object b) {
        NotificationMessage messageA = (NotificationMessage) a;
        NotificationMessage messageB = (NotificationMessage) b;

        int aCount = (int)(((Number) messageA.callsReceived).doubleValue() / divisor);
        int bCount = (int)(((Number) messageB.callsReceived).doubleValue() / divisor);
        int aRatio = (int)(((Number) messageA.totalScore).doubleValue() / divisor);
        int bRatio = (int)(((Number) messageB.totalScore).doubleValue() / divisor);

        // Only the sign is returned, never the raw difference.
        int countDiff = aCount - bCount;
        if (countDiff > 0) {
            return 1;
        } else if (countDiff < 0) {
            return -1;
        }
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
