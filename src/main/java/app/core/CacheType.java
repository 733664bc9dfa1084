/*
 * An enum with a single constant: Profile is the only kind, with ordinal zero.
 */
package app.core;

/**
 * Kinds of the in-memory user caches held by UserCacheRegistry.
 */
public enum CacheType {
    Profile
}
