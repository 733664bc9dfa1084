/*
 * One method that yields ChallengeData from a LogDirectory through a continuation callback.
 */
package app.core;

public interface Processor {
    Object process(LogDirectory logDirectory, ContinuationCallback2<? super ChallengeData> continuationCallback2);
}
