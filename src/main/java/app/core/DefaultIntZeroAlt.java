/*
 * Holds a separate compile-time int constant, VALUE, which is also zero.
 */
package app.core;

public final class DefaultIntZeroAlt {
    public static final int VALUE = 0;
}
