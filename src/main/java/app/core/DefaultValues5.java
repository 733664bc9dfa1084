/*
 * Holds a single int constant, DEFAULT_VALUE, set to zero.
 */
package app.core;

public final class DefaultValues5 {
    public static final int DEFAULT_VALUE = 0;
}
