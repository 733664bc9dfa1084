/*
 * Holds one shared int constant whose value is zero.
 */
package app.core;

public final class DefaultFlags {
    public static final int DEFAULT_VALUE = 0;
}
