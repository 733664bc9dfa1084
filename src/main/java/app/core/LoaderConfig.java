package app.core;

/**
 * The preload loader's settings a preload config hands the player kit.
 */
public interface LoaderConfig {
}
