/*
 * An immutable pair of a string key and whether that flag is enabled.
 */
package app.core;

public final class ConfigFlag {
    public final String key;
    public final boolean enabled;

    public ConfigFlag(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }
}
