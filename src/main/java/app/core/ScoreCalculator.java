/*
 * Declares a score computation and a weight computation over a queue of samples and a filtered
 * array of samples.
 */
package app.core;

import java.util.Queue;

public interface ScoreCalculator {
    double computeScore(Queue<Sample> samples, Sample[] filtered);

    double computeWeight(Queue<Sample> samples, Sample[] filtered);
}
