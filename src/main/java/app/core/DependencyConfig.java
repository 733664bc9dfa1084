/*
 * Another typed wrapper that NetworkInitParams builds around the same NetworkInitBuilder.
 */
package app.core;

public final class DependencyConfig {
    public final NetworkInitBuilder config;

    public DependencyConfig(NetworkInitBuilder config) {
        this.config = config;
    }
}
