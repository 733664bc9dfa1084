/*
 * Holds one compile-time int constant of zero, inlined into callers.
 */
package app.core;

public final class ZeroIntHolderP {
    public static final int VALUE = 0;
}
