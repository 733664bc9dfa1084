/*
 * Holds one volatile process-wide switch, false until code elsewhere sets it.
 */
package app.core;

public final class CacheEnabledFlag {
    public static volatile boolean enabled = false;
}
