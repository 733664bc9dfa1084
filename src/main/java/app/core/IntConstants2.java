/*
 * Holds a single public int constant, ZERO, equal to 0.
 */
package app.core;

public final class IntConstants2 {
    public static final int ZERO = 0;
}
