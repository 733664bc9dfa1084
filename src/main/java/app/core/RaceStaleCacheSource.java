/*
 * Declares a one-constant enum, so UNKNOWN is its only non-null value.
 */
package app.core;

/** Where a stale answer used in a DNS race came from; UNKNOWN until one is used. */
public enum RaceStaleCacheSource {
    UNKNOWN
}
