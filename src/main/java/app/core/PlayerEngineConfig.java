package app.core;

/**
 * A player's option set (the TT player engine's config, as the config center hands it out). The
 * files in the build call none of its options yet.
 */
public interface PlayerEngineConfig {
}
