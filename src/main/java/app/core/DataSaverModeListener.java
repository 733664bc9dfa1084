package app.core;

/**
 * The data saver settings' mode listener. Nothing in this build registers it or changes the mode
 * through it (the data saver toggle writes the store directly).
 */
public final class DataSaverModeListener {
}
