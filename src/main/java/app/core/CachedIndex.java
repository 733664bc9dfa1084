/*
 * Static int slot that starts at -1 before any assignment.
 */
package app.core;

public final class CachedIndex {
    public static int index = -1;
}
