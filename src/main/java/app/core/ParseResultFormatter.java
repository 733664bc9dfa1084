/*
 * Joins MediaMetrics min, median, max, average and deviation with commas, or returns "parse-null"
 * for null.
 */
package app.core;

public final class ParseResultFormatter {
    public static String format(MediaMetrics metrics) {
        if (metrics == null) {
            return "parse-null";
        }
        return metrics.getMinValue() + "," + metrics.getMedianValue() + "," + metrics.getMaxValue() + "," + metrics.getAverageValue() + "," + metrics.getDeviation();
    }
}
