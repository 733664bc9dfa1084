/*
 * Gives NetworkInitParams a typed handle on the same NetworkInitBuilder.
 */
package app.core;

public final class CookieConfig {
    public final NetworkInitBuilder config;

    public CookieConfig(NetworkInitBuilder config) {
        this.config = config;
    }
}
