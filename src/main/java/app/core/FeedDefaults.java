/*
 * Holds one shared integer constant, DEFAULT, whose value is zero.
 */
package app.core;

public final class FeedDefaults {
    public static final int DEFAULT = 0;
}
