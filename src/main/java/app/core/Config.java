/*
 * Holds an immutable copy of a ConfigBuilder's mode, label and enabled flag.
 */
package app.core;

public final class Config {
    public final int mode;
    public final String label;
    public final boolean enabled;

    /**
     * Values are copied once, so later changes to the builder do not reach this Config.
     */
    public Config(ConfigBuilder configBuilder) {
        this.mode = configBuilder.mode;
        this.label = configBuilder.label;
        this.enabled = configBuilder.enabled;
    }
}
