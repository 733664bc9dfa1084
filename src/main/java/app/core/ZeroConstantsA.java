/*
 * Holds one compile-time zero constant, which the compiler inlines wherever other code reads it.
 */
package app.core;

public final class ZeroConstantsA {
    public static final int ZERO = 0;
}
