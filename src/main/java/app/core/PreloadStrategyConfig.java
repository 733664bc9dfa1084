package app.core;

/**
 * The preload strategy a preload config gives the player kit (PreloadStrategy is the player's
 * strategy class, another thing).
 */
public interface PreloadStrategyConfig {
}
