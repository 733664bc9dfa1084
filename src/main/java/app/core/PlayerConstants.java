/*
 * Holds one int constant, DEFAULT_VALUE, equal to zero.
 */
package app.core;

public final class PlayerConstants {
    public static final int DEFAULT_VALUE = 0;
}
