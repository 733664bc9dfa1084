/*
 * Abstract value type; subclasses supply the token string and its two timestamps.
 */
package app.core;

/**
 * An installation auth token with its creation and expiry times.
 */
public abstract class InstallationToken {
    public abstract String getToken();

    public abstract long getTokenCreationTimestamp();

    public abstract long getTokenExpirationTimestamp();
}
