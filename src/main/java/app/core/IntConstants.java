/*
 * Holds a single compile-time int constant, which javac inlines at use sites.
 */
package app.core;

/**
 * Zero.
 */
public final class IntConstants {
    public static final int VALUE = 0;
}
