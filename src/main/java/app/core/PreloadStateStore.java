package app.core;

/**
 * Where a preload manager keeps the preload engine it made for each preload key.
 */
public interface PreloadStateStore {
}
