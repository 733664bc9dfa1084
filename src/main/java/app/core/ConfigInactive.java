/*
 * One ConfigEvent value that all users share through INSTANCE.
 */
package app.core;

/**
 * The sole shared instance. The class adds nothing to ConfigEvent.
 */
public final class ConfigInactive extends ConfigEvent {
    public static final ConfigInactive INSTANCE = new ConfigInactive();
}
