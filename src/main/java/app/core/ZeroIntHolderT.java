/*
 * Holds one compile-time int constant, PLACEHOLDER, equal to zero.
 */
package app.core;

public final class ZeroIntHolderT {
    public static final int PLACEHOLDER = 0;
}
