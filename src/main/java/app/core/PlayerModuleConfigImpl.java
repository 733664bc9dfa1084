package app.core;

/**
 * The app's player module config: it adds no modules of its own.
 */
public final class PlayerModuleConfigImpl implements PlayerModuleConfig {
}
