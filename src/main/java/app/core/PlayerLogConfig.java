package app.core;

/**
 * Per-player log settings the player kit asks for when it creates a player; the app sets none.
 */
public final class PlayerLogConfig {
}
