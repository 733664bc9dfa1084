/*
 * Single-method lookup from a ConfigKey to a play URL string.
 */
package X;

/**
 * Gives the player kit the play URL for a config key, or null when it has none.
 */
public interface PlayUrlProvider {
    String getUrl(ConfigKey key);
}
