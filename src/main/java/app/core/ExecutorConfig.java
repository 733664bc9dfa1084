/*
 * Typed wrapper that NetworkInitParams keeps as threadConfig; it holds the builder itself.
 */
package app.core;

public final class ExecutorConfig {
    public final NetworkInitBuilder config;

    public ExecutorConfig(NetworkInitBuilder config) {
        this.config = config;
    }
}
