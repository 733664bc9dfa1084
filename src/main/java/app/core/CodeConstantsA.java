package app.core;

/**
 * Defines one compile-time constant, DEFAULT_CODE, equal to zero, inlined into callers.
 */
public final class CodeConstantsA {
    public static final int DEFAULT_CODE = 0;
}
