/*
 * Two lazily created values, each computing 0 on first read and caching it.
 */
package app.core;

/**
 * Experiment values read at start-up. No experiment client runs in this build, so each value is
 * its control group, 0.
 */
public final class ExperimentConfig {
    public static final LazyValue config = LazyFactory.lazy(() -> 0);
    public static final LazyValue lazyValue = LazyFactory.lazy(() -> 0);
}
