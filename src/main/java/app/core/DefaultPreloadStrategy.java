/*
 * Strategy with no fields, shared through INSTANCE as the preload fallback.
 */
package app.core;

/**
 * Preload strategy used when the preload config gives none.
 */
public final class DefaultPreloadStrategy implements PreloadStrategyConfig {
    public static final DefaultPreloadStrategy INSTANCE = new DefaultPreloadStrategy();
}
