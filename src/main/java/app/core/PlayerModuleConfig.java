package app.core;

/**
 * The player modules the host app adds to the player kit.
 */
public interface PlayerModuleConfig {
}
