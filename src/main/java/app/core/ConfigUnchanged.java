/*
 * Defines a ConfigEvent subtype whose one instance is built eagerly at class load.
 */
package app.core;

/**
 * The sole shared instance. The class adds nothing to ConfigEvent.
 */
public final class ConfigUnchanged extends ConfigEvent {
    public static final ConfigUnchanged INSTANCE = new ConfigUnchanged();
}
