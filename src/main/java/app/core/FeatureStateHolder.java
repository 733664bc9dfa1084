/*
 * Each holder instance keeps its own state, and changing it is a single field write.
 */
package app.core;

public final class FeatureStateHolder {
    /**
     * Volatile so that a change made on one thread is seen by readers on others. It starts as
     * DISABLE.
     */
    public volatile FeatureState state = FeatureState.DISABLE;
}
