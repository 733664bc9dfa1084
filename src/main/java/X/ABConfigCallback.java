/*
 * The type argument says which Java type the returned Object must have.
 */
package X;

/**
 * Host answer to the effect engine's AB config lookups; null when the host has no value.
 */
public interface ABConfigCallback {
    Object getValue(String name, ABConfigType type);
}
