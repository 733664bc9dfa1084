/*
 * Holds a shared int default of zero. As a constant, javac copies it into the code that uses it.
 */
package app.core;

public final class IntDefaults {
    public static final int DEFAULT_INT = 0;
}
