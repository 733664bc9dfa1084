package app.core;

/**
 * Defines one compile-time constant, DEFAULT_FLAG, equal to zero, inlined into callers.
 */
public final class FlagDefaultsA {

    public static final int DEFAULT_FLAG = 0;
}
