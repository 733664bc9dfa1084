/*
 * Holds a single int constant, VALUE, fixed at 0.
 */
package app.core;

public final class DefaultValues {
    public static final int VALUE = 0;
}
