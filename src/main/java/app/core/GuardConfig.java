/*
 * Guard settings with defaults: retry allowed, disabled, and a 10800-second retry interval.
 */
package app.core;

public final class GuardConfig {
    public boolean allowRetry = true;
    public boolean enabled;
    public long retryIntervalSeconds = 10800;
}
