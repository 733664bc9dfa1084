/*
 * Shared boxed zeros that DefaultValueHandler returns for float and double methods.
 */
package app.core;

public final class PrimitiveDefaults {
    public static final Double zeroDouble = 0.0d;
    public static final Float zeroFloat = 0.0f;
}
