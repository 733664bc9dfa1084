/*
 * Two integer constants, both zero.
 */
package app.core;

public final class Defaults {

    public static final int DEFAULT_VALUE = 0;

    public static final int ZERO = 0;
}
