package app.core;

/**
 * Base of the player cache hooks.
 */
public abstract class CacheHookBase {
}
