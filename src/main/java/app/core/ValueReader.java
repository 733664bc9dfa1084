package app.core;

/** Receives an int key, a byte value and a [ValueType]. */
public interface ValueReader {
    /**
     * The result is typed Object, so callers must cast it themselves.
     */
    Object emit(int key, byte value, ValueType type);
}
