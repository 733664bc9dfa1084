/*
 * Typed wrapper that NetworkInitParams keeps as headerConfig; it holds the builder itself.
 */
package app.core;

public final class InterceptorConfig {
    public final NetworkInitBuilder config;

    public InterceptorConfig(NetworkInitBuilder config) {
        this.config = config;
    }
}
