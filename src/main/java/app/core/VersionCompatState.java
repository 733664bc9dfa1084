/*
 * Process-wide flag held in a plain static field; it stays false until something sets it.
 */
package app.core;

/**
 * Set once VersionCompat has run in this process.
 */
public final class VersionCompatState {
    public static boolean initialized;
}
