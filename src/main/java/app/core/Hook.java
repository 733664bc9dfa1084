/*
 * One no-argument method; HiddenApiExemption is an implementation that swallows its own failures.
 */
package app.core;

/**
 * A hidden-API access hook that VersionCompat picks by SDK level.
 */
public interface Hook {
    void run();
}
