/*
 * Holds one shared integer constant whose value is zero.
 */
package app.core;

public final class DefaultValues3 {
    public static final int ZERO = 0;
}
