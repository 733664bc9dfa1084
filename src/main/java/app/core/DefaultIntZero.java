/*
 * Holds one compile-time int constant, VALUE, which is zero.
 */
package app.core;

public final class DefaultIntZero {
    public static final int VALUE = 0;
}
