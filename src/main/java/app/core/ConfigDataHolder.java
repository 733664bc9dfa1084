package app.core;

/**
 * Holds one ConfigData reference, fixed at construction; null is not rejected.
 */
public final class ConfigDataHolder {
    public final ConfigData config;

    public ConfigDataHolder(ConfigData config) {
        this.config = config;
    }
}
