package app.core;

/**
 * Summary statistics of a measured value: mean, minimum, maximum, median and deviation.
 */
public interface MediaMetrics {
    double getAverageValue();

    double getMinValue();

    double getMaxValue();

    double getMedianValue();

    double getDeviation();
}
